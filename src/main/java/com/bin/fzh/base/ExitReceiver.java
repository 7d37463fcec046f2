/*
 * Finishes the activity it is registered in when a broadcast with ACTION_EXIT arrives; a receiver
 * registered from an activity gets that activity as its context, so each BaseActivity closes
 * itself.
 */
package com.bin.fzh.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ExitReceiver extends BroadcastReceiver{
	
	public static final String ACTION_EXIT = "broadcast_exit";
	
	 @Override  
	    public void onReceive(Context context, Intent intent) {  
	        // 接收广播的时候, 判断是不是当前的action与传进来的一样, 并且判断接受的类是不是Activity和其子类,  
	        if (intent.getAction().equals(ACTION_EXIT)) {  
	            if (context instanceof Activity) {  
	                // 如果是的话, 则关闭该Activity  
	                Activity activity = (Activity) context;  
	                activity.finish();
	            }  
	        }  
	 }  

}
