// Stands in for the Mintegral SDK's WeiCpt model.
package com.mbridge.msdk.config.component.wei.model

class a_2
