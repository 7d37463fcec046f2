/*
 * Stand-in for Umeng social SocializeException (not served by any registry): the error a
 * sign-in listener may be told of.
 */
package com.umeng.socialize.a;

public class a_2 extends Exception {
}
