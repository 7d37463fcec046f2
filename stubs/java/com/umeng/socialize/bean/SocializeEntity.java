/*
 * Stand-in for Umeng social SocializeEntity (not served by any registry): the shared entity
 * handed back with a share result; it carries nothing here.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
