package com.welladex.myworld;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
