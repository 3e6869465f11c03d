/*
 * Gives each data-binding variable name a fixed int id; _all is 0, the one id the module mappers
 * name.
 */
package com.garrilix.answer;

/** Data-binding variable ids of this module; names the app's BR holds keep its values. */
public class BR {
  public static final int _all = 0;
  public static final int type = 13;
  public static final int proxy = 17;
  public static final int state = 18;
  public static final int status = 19;
  public static final int tabSelector = 20;
  public static final int viewModel = 21;
}
