/*
 * Marker interface with no members, implemented by LoadCallbackImpl.
 */
package handlers

interface LoadCallback
