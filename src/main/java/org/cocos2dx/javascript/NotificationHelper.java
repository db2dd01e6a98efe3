package org.cocos2dx.javascript;

/**
 * Has no members; it holds no state and does nothing.
 */
public class NotificationHelper {
}
