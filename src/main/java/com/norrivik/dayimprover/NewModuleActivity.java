/*
 * Builds a new module from a title and up to five task texts, then saves it. Each press of the
 * add-task button copies the input field into the next of five text views, in order, and only once
 * the slot before it holds text. taskCounter records how many slots are filled and so picks the
 * next one. Saving reads the title and all five text views, empty ones included, writes one row
 * through Database, appends the title to MainActivity.listModules and returns to a new
 * MainActivity.
 */
package com.norrivik.dayimprover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class NewModuleActivity extends AppCompatActivity {
    Database dB;
    EditText editText, editTextOne;
    TextView userTaskOne, userTaskTwo, userTaskThree,userTaskFour, userTaskFive;
    Button newTaskBt;
    /**
     * Number of filled task slots, from 0 to 5; each create step raises it only when the text it
     * copied is non-empty.
     */
    int taskCounter = 0;
    String failUserMessage = "F\u00fclle zu erst den Task aus";
    /**
     * Rebuilt on each save; it holds five entries, one per text view.
     */
    List<String> taskListUserData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_module);
        editText = findViewById(R.id.newModuleTitle);
        dB = new Database(this);

        //New Task Button
        newTaskBt = findViewById(R.id.addNewTask);

        //New Tasks Item
        editTextOne = findViewById(R.id.editTextOne);
        userTaskOne = findViewById(R.id.taskViewOne);
        userTaskTwo = findViewById(R.id.taskViewTwo);
        userTaskThree = findViewById(R.id.taskViewThree);
        userTaskFour = findViewById(R.id.taskViewFour);
        userTaskFive = findViewById(R.id.taskViewFive);
    }

    //OnClickListener when the User done add any Task Item to make Module
    public void setNewUserData(View view) {
        // matches("") is true only for an empty title, so a title made of spaces is accepted.
        if (editText.getText().toString().matches("")){
            Toast.makeText(this, "Du musst deine Routine benennen", Toast.LENGTH_SHORT).show();
        } else {
            String title = editText.getText().toString();
            taskListUserData.clear();
            // Keeps the count passed to saveAllData inside 1 to 5, where every branch stores all
            // five texts. For example, 0 becomes 1 and 2 stays 2. Only a counter outside that
            // range would make saveAllData store the title alone.
            int numUserTask=(taskCounter==1||taskCounter>5||taskCounter<=0)? 1:taskCounter;
            // Empty slots are saved as empty strings, which CheckerActivity filters out when it
            // shows the module.
            taskListUserData.add(userTaskOne.getText().toString());
            taskListUserData.add(userTaskTwo.getText().toString());
            taskListUserData.add(userTaskThree.getText().toString());
            taskListUserData.add(userTaskFour.getText().toString());
            taskListUserData.add(userTaskFive.getText().toString());
            dB.saveAllData(title,numUserTask,taskListUserData);
            // Adds the title to the shared list straight away; MainActivity's merge removes and
            // re-adds it on its next start, so it is not listed twice.
            MainActivity.listModules.add(title);
            // MainActivity.adapter is static and must already have been set by an earlier
            // showModules call, or this call fails.
            MainActivity.adapter.notifyDataSetChanged();
            Toast.makeText(getApplicationContext(), "Dein Eintrag wurde zur Liste hinzugef\u00fcgt",
                    Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    //OnClickListener to start Creating Task Item for the Module
    public void createUserTask(View view) {
        //Checking if User typed anything into the EditText Title
        if (editText.getText().toString().matches("")) {
            Toast.makeText(getApplicationContext(),"Gebe zuert ein Title ein",
                            Toast.LENGTH_SHORT).show();
        } else {
            // taskCounter selects the next slot, and only that step runs. It copies editTextOne
            // into the slot and then clears the field.
            if (taskCounter==0){
                createUserTaskOne();
            } else if (taskCounter==1){
                createUserTaskTwo();
            } else if (taskCounter==2){
                createUserTaskThree();
            } else if (taskCounter==3){
                createUserTaskFour();
            } else if (taskCounter==4){
                // Reached for the fifth slot. Once taskCounter is 5, none of these branches runs
                // and further presses leave the fields as they are.
                createUserTaskFive();
            }
        }
    }

    /**
     * Needs slot one filled. If the input is empty, slot two is shown with blank text and
     * taskCounter stays 1, so the next press targets slot two again.
     */
    public void createUserTaskTwo() {
        //Checking if TaskItem One is filled or not
        if (userTaskOne.getText().toString().matches("")) {
            Toast.makeText(getApplicationContext(), failUserMessage,
                    Toast.LENGTH_SHORT).show();
        } else {
            userTaskTwo.setText(editTextOne.getText().toString());

            userTaskTwo.setTextColor(getResources().getColor(R.color.colorPrimary));
            userTaskTwo.setVisibility(View.VISIBLE);
            editTextOne.setText("");
            if (!userTaskTwo.getText().toString().matches("")){
                taskCounter = 2;
            }
        }
    }
    /**
     * Same steps as createUserTaskTwo, one slot further on: slot two must hold text, and the
     * counter becomes 3 only for non-empty input.
     */
    public void createUserTaskThree() {
        //Checking if TaskItem Two is filled or not
        if (userTaskTwo.getText().toString().matches("")) {
            Toast.makeText(getApplicationContext(), failUserMessage,
                    Toast.LENGTH_SHORT).show();
        } else {
            userTaskThree.setText(editTextOne.getText().toString());

            userTaskThree.setTextColor(getResources().getColor(R.color.colorPrimary));
            userTaskThree.setVisibility(View.VISIBLE);
            editTextOne.setText("");
            if(!userTaskThree.getText().toString().isEmpty()){
                this.taskCounter = 3;
            }
        }
    }

    /**
     * Same steps for slot four: slot three must hold text, and the counter becomes 4 only for
     * non-empty input.
     */
    public void createUserTaskFour() {
        //Checking if TaskItem Three is filled or not
        if (userTaskThree.getText().toString().matches("")) {
            Toast.makeText(getApplicationContext(), failUserMessage,
                    Toast.LENGTH_SHORT).show();
        } else {
            userTaskFour.setText(editTextOne.getText().toString());

            userTaskFour.setTextColor(getResources().getColor(R.color.colorPrimary));
            userTaskFour.setVisibility(View.VISIBLE);
            editTextOne.setText("");
            if(!userTaskFour.getText().toString().matches("")){
                this.taskCounter = 4;
            }
        }
    }

    /**
     * Same steps for the last slot: slot four must hold text, and the counter becomes 5 only for
     * non-empty input.
     */
    public void createUserTaskFive() {
        //Checking if TaskItem Four is filled or not
        if (userTaskFour.getText().toString().matches("")) {
            Toast.makeText(getApplicationContext(), failUserMessage,
                    Toast.LENGTH_SHORT).show();
        } else {
            userTaskFive.setText(editTextOne.getText().toString());

            userTaskFive.setTextColor(getResources().getColor(R.color.colorPrimary));
            userTaskFive.setVisibility(View.VISIBLE);
            editTextOne.setText("");
            if(!userTaskFive.getText().toString().matches("")){
                this.taskCounter = 5;
            }
        }
    }


    /**
     * Copies the input into slot one. An empty input still makes slot one visible with blank text,
     * then shows the toast and leaves taskCounter at 0.
     */
    public void createUserTaskOne() {
        //Checking if TextEdit Title is filled or not
        if (editText.getText().toString().matches("")) {
            Toast.makeText(getApplicationContext(), failUserMessage,
                    Toast.LENGTH_SHORT).show();
        } else {
            userTaskOne.setText(editTextOne.getText().toString());
            userTaskOne.setTextColor(getResources().getColor(R.color.colorPrimary));
            userTaskOne.setVisibility(View.VISIBLE);
            editTextOne.setText("");
            if (userTaskOne.getText().toString().matches("")){
                Toast.makeText(getApplicationContext(), failUserMessage,
                        Toast.LENGTH_SHORT).show();
            } else {
                this.taskCounter = 1;
            }
        }
    }
}
