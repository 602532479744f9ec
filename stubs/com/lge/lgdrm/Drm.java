/*
 * Stand-in for the phone's DRM agent (com.lge.lgdrm), which no registry serves: the agent is
 * present, but on this host it finds no protected content and refuses every content session,
 * rights check and rights request.
 */
package com.lge.lgdrm;

public class Drm {
    public static final boolean LGDRM = true;
}
