// Stand-in for the ironSource mediation SDK (not available here), written for this project from the
// calls of the com/adivery ironSource plug-in, with only the members it calls. It is not
// ironSource's code.
package com.ironsource.mediationsdk.model

class Placement(val placementName: String, val rewardName: String, val rewardAmount: Int)
