/*
 * Lists the place names from R.array.places and, on a tap, sends that name's index in the array
 * back to the caller and finishes. createAdapter fills aPlaceList, which the click listener
 * searches, so onCreate calls it before the listener can fire. The index travels in the result
 * Intent under "PLACEITEM" with RESULT_OK.
 */
package org.ng.android.tgdl;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.ng.android.tgdl.db.DataBaseHelper;

public class SportSelection extends ListActivity{
	private DataBaseHelper myDbHelper;
	private String[] aPlaceList = null;
	private int nSelect = -1;
	private Intent resulIntent = null;
	 
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    	
        ListAdapter adapter = createAdapter();        
        setListAdapter(adapter);
        ListView lv = getListView();
        // With filtering on, position counts rows as shown, so the picked row is looked up in
        // R.array.places for its index.
        lv.setTextFilterEnabled(true);
        AdapterView.OnItemClickListener l = new AdapterView.OnItemClickListener() {
        			private Intent resultIntent;

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The tapped text is looked up in the full array, and the first match
						// wins. If filtering leaves only the fifth place visible at position 0,
						// nSelect becomes 4.
						nSelect= java.util.Arrays.asList(aPlaceList).indexOf(parent.getItemAtPosition(position));

						resultIntent = new Intent();						
						if(position > -1){
							resultIntent.putExtra("PLACEITEM", nSelect);
							setResult(RESULT_OK,resultIntent);
						}else{							
							resultIntent.putExtra("PLACEITEM", -1);
							setResult(RESULT_CANCELED,resultIntent);
							}		
						finish();
						
					}
        	
        };
        lv.setOnItemClickListener(l);
    }
    
    protected ListAdapter createAdapter(){
    	aPlaceList = getResources().getStringArray(R.array.places);
    	ListAdapter adapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_list_item_1, aPlaceList);
    	
    	return adapter;
    }
    
	
}
