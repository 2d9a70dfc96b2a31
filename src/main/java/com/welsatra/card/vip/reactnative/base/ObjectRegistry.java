/*
 * A process-wide registry from module id to ReactModuleBase, reached through a lazily created
 * singleton. Objects that are null or have a null id are skipped, and registering the same id
 * again replaces the earlier entry. Null keys return null from get and remove.
 */
package com.welsatra.card.vip.reactnative.base;

import java.util.HashMap;
import java.util.Map;

public class ObjectRegistry {
  /**
   * The instance is created when getInstance first touches this holder class, and the JVM performs
   * that class initialisation only once.
   */
  private static class SingletonHolder {
    static ObjectRegistry instance = new ObjectRegistry();
  }
  private ObjectRegistry(){}
  /**
   * A plain HashMap with no locking in this class.
   */
  private Map<String, ReactModuleBase> entries  = new HashMap<>();
  public void register(ReactModuleBase obj){
    if(obj==null){
      return;
    }
    if(obj.getModuleId() == null){
      return;
    }
    try {
      entries.put(obj.getModuleId(), obj);
    } catch (Throwable e) {
    }
  }
  /**
   * Returns the entry that was removed, or null if the key was null or not present.
   */
  public ReactModuleBase remove(String key){
    try {
      if(key==null){
        return null;
      }
      ReactModuleBase value = entries.remove(key);
      return value;
    } catch (Throwable e) {
    }
    return null;
  }
  public ReactModuleBase get(String key){
    if(key==null){
      return null;
    }
    return entries.get(key);
  }
  public static ObjectRegistry getInstance(){
      return SingletonHolder.instance;
  }
}
