package com.stripe.batchdispatcher

/**
 * Defines the different database surfaces that can use BatchDispatcher.
 */
enum class BatchDispatcherDbSurface(val prefix: String?) {
  AOD("aod"),
  /**
   * IOS, TERMINAL_SDK and TEST share NO_PREFIX, so all three resolve to the same database file
   * name.
   */
  IOS(NO_PREFIX),
  RAT("rat"),
  READER("reader"),
  STANDALONE("standalone"),
  TERMINAL_SDK(NO_PREFIX),
  TTP("ttp"),
  UPDATER("updater"),
  /**
   * Gives the file name "stripe_updater_oobe_batchdispatcher.db".
   */
  UPDATER_OOBE("updater_oobe"),
  TEST(NO_PREFIX);

  /**
   * Returns the filename for this database surface.
   * Format: "stripe_{prefix}_batchdispatcher.db" or "batchdispatcher.db" for surfaces without prefix.
   */
  val fileName: String = if (prefix != null) {
    "stripe_${prefix}_batchdispatcher.db"
  } else {
    "batchdispatcher.db"
  }
}
