package com.appodeal.ads.context;

import D6.m_2;

import app.mraid.ComponentFactory;

/**
 * Set once, when this class is initialized, from ComponentFactory id 22, and never reassigned.
 */
public abstract class ContextLazyHolderTwo {
    public static final m_2 contextSecondaryHelper = Q8.d_2.R(new ComponentFactory(22));
}
