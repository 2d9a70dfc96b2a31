package com.welsatra.card.vip.event;

/**
 * Posted on EventBus when the user activated the VIP card, so pages refresh what VIP changes.
 */
public class VipActivateEvent {
}
