/*
 * Keeps a copy of the bundled city.db asset in the app's private files folder so it can be opened
 * as an SQLite file. The constructor copies it once when absent; callers then check that it exists
 * and read the folder path to open it.
 */
package com.bin.fzh.loginabout;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 邦定地址需要用到的地址工具类。
 *
 * 功能：从assets目录拷贝已经生成好的数据到指定目录，默认是应用私有目录下的city
 */
public class CityDbHelper {
	private Context context;
	private String cityDbPath="";
	
	//构造函数
	public CityDbHelper(Context context){
		this.context=context;
		// The path must be set before the existence check below, which builds the file name from
		// it.
		cityDbPath=context.getFilesDir().getAbsolutePath()+"/city";//设置数据库放置位置
		if(!isCityDbExists())
			copyCityDb();
	}
	
	//拷贝整个数据库文件到指定文件处
	private void copyCityDb(){
		try {
			InputStream is=context.getResources().getAssets().open("city.db");//获取数据库的文件流
			File dir=new File(cityDbPath);
			if(!dir.exists())
				dir.mkdirs();
			
			FileOutputStream fos=new FileOutputStream(cityDbPath+"/city.db");
			byte[] buffer=new byte[512];
			
			int count=0;//保存实际读取的字节数
			// read returns -1 at end of stream, which ends the loop; each pass writes only the
			// count bytes actually read, so a short final read of, say, 200 bytes writes no stale
			// buffer contents.
			while((count=is.read(buffer))>0){
				fos.write(buffer,0,count);
			}
			fos.flush();//清空缓冲区
			fos.close();
			is.close();
			System.out.println("success");
		} catch (IOException e) {
			e.printStackTrace();
		}
	} 
	
	//判断指定位置是否已经拷贝好了数据库文件
	public boolean isCityDbExists(){
		File cityDb=new File(cityDbPath+"/city.db");
		return cityDb.exists();
	}
	
	//提供一个获取城市数据库的所在目录
	public String getCityDbDir(){
		return cityDbPath;
	}
	
}
