/*
 * Stand-in for the IronSource SDK's Placement: the placement handed to the reward and click
 * callbacks (only a caller raises those).
 */
package com.ironsource.mediationsdk.model;

/**
 * This is empty, whereas the SDK's Placement carries a reward name and amount.
 */
public class Placement {
}
