// Stand-in for the Unity player, the host engine that loads this plug-in (not available here): it
// holds the game's current activity and records and prints each message that the SDK sends to the
// game, which is what a game object would receive.
package com.unity3d.player;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UnityPlayer {
    /** The game's activity; the game (or a test playing it) sets it. */
    public static Activity currentActivity;

    /** Every message sent so far, oldest first, as {gameObject, methodName, message}. */
    public static final List<String[]> messages = new CopyOnWriteArrayList<>();

    private UnityPlayer() {
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        messages.add(new String[] {gameObject, methodName, message});
        System.out.println("[Unity] " + gameObject + "." + methodName + "(" + message + ")");
    }
}
