package com.sytera.gdxutils.animator;

/**
 * An animator drawn inside another one, wherever a frame of the outer animation names it.
 */
public class InternalAnimator {

	public String name;
	public Animator child;
}
