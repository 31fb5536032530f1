/*
 * Lets the user remove saved modules. It lists the shared MainActivity.listModules, asks for
 * confirmation when an entry is tapped, and on yes deletes the title from Database and from the
 * list. Both the adapter here and MainActivity's static adapter are told of the change. Once the
 * list is empty, the screen goes back to MainActivity.
 */
package com.norrivik.dayimprover;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.Collections;

public class DeleteActivity extends AppCompatActivity {
    Database database;
    ListView listView;
    static ArrayAdapter<String> deleteAdapter;
    ImageButton backToMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete);
        listView = findViewById(R.id.deleteListView);
        backToMain = findViewById(R.id.backToMainActivity);

        database = new Database(this);
        showDeleteModules();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id)
            {
                showDeleteDialog(position);
            }
        });
    }

    public void showDeleteModules(){
        // The adapter wraps MainActivity.listModules itself, so removals from that list appear
        // here after notifyDataSetChanged.
        deleteAdapter = new ArrayAdapter<>(
                getApplicationContext(), android.R.layout.simple_expandable_list_item_1,
                MainActivity.listModules);
        listView.setAdapter(deleteAdapter);
    }

    public void showDeleteDialog(int deleteIndex) {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("L\u00f6schen?")
                .setMessage("Willst du das Module l\u00f6schen")
                .setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Log.i("Delete", Integer.toString(deleteIndex));
                        // The title is looked up only when yes is pressed, using the position that
                        // was tapped earlier.
                        String moduleTitle = MainActivity.listModules.get(deleteIndex);
                        database.deleteModule(moduleTitle);
                        // Removes every entry equal to the title, as the database delete above
                        // drops every row with it.
                        MainActivity.listModules.removeAll(Collections.singleton(moduleTitle));
                        deleteAdapter.notifyDataSetChanged();
                        MainActivity.adapter.notifyDataSetChanged();
                        checkListState();
                        Log.i("Datenbank", "Daaas Module wurde entfernt");

                    }})
                .setNegativeButton("Nein", new DialogInterface.OnClickListener() {
                    // No does nothing beyond letting the dialog close.
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }}).show();

    }

    /**
     * Leaves for MainActivity only when nothing is left to delete; otherwise the user stays on
     * this screen.
     */
    public void checkListState() {
        if (MainActivity.listModules.size()==0){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Click handler that starts a new MainActivity and closes this screen.
     */
    public void setBackToMain(View view) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
