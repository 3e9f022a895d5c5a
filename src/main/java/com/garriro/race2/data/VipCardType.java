package com.garriro.race2.data;

/**
 * The VIP cards: monthCard15 is the week card, monthCard30 the month card.
 */
public enum VipCardType {
    monthCard15,
    monthCard30
}
