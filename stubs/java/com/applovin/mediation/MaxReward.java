/* Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, whose ads come from AppLovin's servers, out of reach here): only the members the project calls. */
package com.applovin.mediation;

/** The reward a watched rewarded ad earns (the project reads none of its fields). */
public class MaxReward {
}
