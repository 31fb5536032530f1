/*
 * Main screen: it lists the titles of all saved modules and leads to the other screens.
 * showModules merges the titles read from Database into the static listModules, which
 * NewModuleActivity, DeleteActivity and CheckerActivity also use, and backs the list view with the
 * static adapter. Tapping an entry opens CheckerActivity with that entry's position. The add and
 * delete buttons open their screens and close this one. An image takes the place of the list while
 * the list is empty.
 */
package com.norrivik.dayimprover;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    static ArrayAdapter<String> adapter;
    Database db;
    ListView listView;
    /**
     * Static, so it survives when this activity is finished and recreated; showModules merges into
     * it rather than replacing it.
     */
    static ArrayList<String> listModules = new ArrayList<>();
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new Database(this);
        listView = findViewById(R.id.listView);
        imageView = findViewById(R.id.emptyView);
        showModules();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id)
            {
                startChecker(position);
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the privacy policy item is handled; any other item returns false after the
        // superclass call.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id==R.id.privatePolicy){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://dayimprover.example/Privacy%20Policy"));
            startActivity(intent);
            return true;
        }
        return false;
    }

    public void showModules(){

        try {

            List<String> modules = db.getAllModules();
            for (String title:modules
                 ) {
                Log.i("Titles", title);
            }
            // Removing the stored titles before adding them back keeps a recreated screen from
            // listing them twice. For example, with [A] in the list and [A, B] stored, removeAll
            // leaves [] and addAll gives [A, B]; a title that is in the list but not stored stays
            // at the front.
            listModules.removeAll(modules);
            listModules.addAll(modules);
            // Each call builds a new adapter over the same list and replaces the static one, which
            // the other screens notify after they change the list.
            adapter = new ArrayAdapter<>(
                    getApplicationContext(), android.R.layout.simple_expandable_list_item_1, listModules);
            listView.setAdapter(adapter);
            checkListState();
            Log.i("Size",String.valueOf(modules.size()));

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void addModule(View view) {
        startActivity(new Intent(getApplicationContext(),NewModuleActivity.class));
        finish();
    }

    /**
     * Passes the tapped position, which CheckerActivity uses as an index into listModules.
     */
    public void startChecker(int idOnClick) {
        Intent intent = new Intent(getApplicationContext(), CheckerActivity.class);
        intent.putExtra("IDONCLICK",idOnClick);
        startActivity(intent);
    }

    /**
     * Opens the delete screen only when there is something to delete; with an empty list it shows
     * a toast and stays here.
     */
    public void startDeleteModus(View view) {
        if (listModules.size()!=0){
            startActivity(new Intent(getApplicationContext(),DeleteActivity.class));
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Du hast keine Routinen zum l\u00f6schen",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * INVISIBLE hides the placeholder image but keeps its space in the layout.
     */
    public void checkListState() {
        if (listModules.size()==0){
            Log.i("Hallo", "Ich bin leer");
            imageView.setVisibility(View.VISIBLE);
        } else {
            Log.i("Hallo", "Ich bin voll");
            imageView.setVisibility(View.INVISIBLE);
        }
    }

}
