/*
 * Stand-in for Unity's com.unity3d.player.UnityPlayer. Unity is the host game engine and is not
 * rebuilt here: this only prints the message that Unity would deliver to the scene.
 */
package com.unity3d.player;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
    }
}
