package com.welsatra.card.vip.excitation.view;

/**
 * The earn page a reward dialog of {@link com.welsatra.card.vip.utils.ExcitationDialogHelper}
 * belongs to.
 */
public interface ExcitationPage {
}
