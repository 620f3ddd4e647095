/*
 * Shows a splash image, then, from a background thread, starts the TransitGDL activity by explicit
 * class name and closes itself.
 */
package org.ng.android.tgdl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class SplashScreenActivity extends Activity{
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        ImageView imageView = (ImageView) findViewById(R.id.ImageView01);
        imageView.setImageResource(R.drawable.geobus);
        
        
        // show the splash for about a second, then open the main screen
        Thread welcomeThread = new Thread(){
        	int wait=0;
        	@Override
        	public void run(){
        		
        		try {
					super.run();
					// Ten sleeps of 100 ms bring wait to 1000, which takes about one second.
					while(wait<1000){
						sleep(100);
						wait+=100;
					}
				} catch (Exception e) {
					System.out.println("EXc="+e);
				}
				finally{
					Intent i = new Intent();
					i.setClassName("org.ng.android.tgdl", "org.ng.android.tgdl.TransitGDL");
					startActivity(i);
					finish();
				}
        	}
        };
        welcomeThread.start();
	}

}
