/*
 * Process-wide holder for a one-shot pending flag, an enabled flag and a single mutable Config.
 * The Config carries user, page and browsing-task data. getConfig returns the same Config every
 * time, so callers read and change it in place rather than replacing it.
 */
package com.welsatra.card.vip.manager;

public class SettingsManager {

	/**
	 * Volatile so the double-checked locking in getInstance cannot expose a partly built instance
	 * to another thread.
	 */
	private static volatile SettingsManager instance;
	private boolean pending;
	private boolean enabled;
	private Config config = new Config();

	private SettingsManager() {
	}

	public static SettingsManager getInstance() {
		if (null == instance) {
			synchronized (SettingsManager.class) {
				if (null == instance) {
					instance = new SettingsManager();
				}
			}
		}
		return instance;
	}

	public void setPending(boolean pending){
		this.pending = pending;
	}

	/**
	 * Returns the flag and clears it, so after setPending(true) the first call returns true and
	 * every later one returns false until it is set again.
	 */
	public boolean consumePending() {
		boolean p = pending;
		pending = false;
		return p;
	}

	public boolean isEnabled(){
		return enabled;
	}
	public Config getConfig(){
		return config;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public static class Config {

		private String userId;
		private String url;
		/**
		 * Defaults to 0 rather than null, so getState can be unboxed safely until setState stores
		 * a null.
		 */
		private Integer state = 0;
		private String token;

		/**
		 * Defaults to 0 like state; setMode may replace it with null.
		 */
		private Integer mode = 0;
		/**
		 * The browsing task a page counts down for: its condition, reward and pages to browse.
		 */
		private String conditionId;
		private String rewardType;
		private String reward;
		/**
		 * A primitive int that defaults to 0 until setBrowserCount is called.
		 */
		private int browserCount;

		public String getConditionId() {
			return conditionId;
		}

		public String getRewardType() {
			return rewardType;
		}

		public String getReward() {
			return reward;
		}

		public int getBrowserCount() {
			return browserCount;
		}

		public void setConditionId(String conditionId) {
			this.conditionId = conditionId;
		}

		public void setRewardType(String rewardType) {
			this.rewardType = rewardType;
		}

		public void setReward(String reward) {
			this.reward = reward;
		}

		public void setBrowserCount(int browserCount) {
			this.browserCount = browserCount;
		}

		public Integer getState() {
			return state;
		}

		public void setMode(Integer mode) {
			this.mode = mode;
		}

		public Integer getMode() {
			return mode;
		}

		public String getToken() {
			return token;
		}

		public String getUrl() {
			return url;
		}

		public void setState(Integer value) {
			state = value;
		}

		public String getUserId() {
			return userId;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setToken(String token) {
			this.token = token;
		}
	}
}
