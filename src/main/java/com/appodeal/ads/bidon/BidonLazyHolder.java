package com.appodeal.ads.bidon;

import app.mraid.ComponentFactory;

import D6.m_2;

import Q8.d_2;

/**
 * Set once, when this class is initialized, from ComponentFactory id 20, and never reassigned.
 */
public abstract class BidonLazyHolder {
    public static final m_2 bidonHelper = d_2.R(new ComponentFactory(20));
}
