/*
 * Placement choices passed to AdLifecycle.attachAds; NONE is the only value.
 */
package com.mivorio.dev295341.app284202;

/**
 * Stand-in for the ad network's placement: no ad network is part of this build, and the screens
 * place none.
 */
public enum AdPosition {
	NONE
}
