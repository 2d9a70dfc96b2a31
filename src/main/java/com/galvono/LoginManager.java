package com.galvono;

/**
 * The ad logger and puid holder under the name the SDK facade uses; its members are
 * MopubAdTracker's.
 */
public class LoginManager extends MopubAdTracker {
}
