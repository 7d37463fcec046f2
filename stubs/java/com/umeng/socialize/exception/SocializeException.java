/*
 * Stand-in for Umeng social SocializeException (not served by any registry): the error a
 * sign-in listener may be told of.
 */
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
}
