/*
 * Lists the citnow destinations, each paired with a fixed label string.
 */
package com.alberen.wallet.citnow.ui

enum class CitDest(val label: String) {
    CONTROLLER("Controller"),
    CHANNELS("Channels"),
    VOTE("Vote"),
    COMMENT("Comment"),
    ONDEMAND("On Demand"),
    FEED("Social Feed"),
    GROUPS("Groups"),
    MESSAGES("Messages"),
    FRIENDS("Friends"),
    CALLS("Video Calls");
}
