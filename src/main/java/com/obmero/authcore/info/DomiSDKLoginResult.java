/*
 * Wraps the DomiSDKAccessToken built from a successful login so it can be handed to
 * DomiSDKCallback.success. getAccessToken returns the token exactly as given to the constructor.
 */
package com.obmero.authcore.info;

import com.base.IPublic;
import com.obmero.authcore.DomiSDKAccessToken;

public class DomiSDKLoginResult implements IPublic {
	DomiSDKAccessToken accessToken = null;

	/**
	 * @apiNote [SDK] 构造函数
	 */
	public DomiSDKLoginResult(DomiSDKAccessToken accessToken) {
		super();
		this.accessToken = accessToken;
	}

	/**
	 * @apiNote [SDK] token
	 */
	public DomiSDKAccessToken getAccessToken() {
		return accessToken;
	}

}
