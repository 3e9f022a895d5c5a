package com.garriro.race2.ui;

/**
 * The way a Gauge fills: UP fills from the bottom edge.
 */
public enum GaugeDirection {
	UP
}
