package com.appodeal.ads.context;

import D6.m_2;

import app.mraid.ComponentFactory;

/**
 * Set once, when this class is initialized, from ComponentFactory id 21, and never reassigned.
 */
public abstract class ContextLazyHolder {
    public static final m_2 contextHelper = Q8.d_2.R(new ComponentFactory(21));
}
