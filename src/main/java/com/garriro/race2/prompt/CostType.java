package com.garriro.race2.prompt;

/**
 * What a recorded cost was spent on (GameSession.recordCost).
 */
public enum CostType {
    COST_GOLD_UP_CAR_DRIVER,
    COST_MONEY_UP_CAR_DRIVER,
    COST_GOLD_MAGENT,
    COST_GOLD_TIME
}
