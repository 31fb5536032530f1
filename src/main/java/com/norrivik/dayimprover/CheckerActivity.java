/*
 * Shows the tasks of one saved module as up to five check boxes and closes once every shown task
 * is ticked. The module is chosen by a list position passed in the intent. That position is looked
 * up in MainActivity.listModules to get the title, and the title is used to read the task texts
 * from Database. Empty texts are dropped, and the number left decides how many boxes are labelled
 * and made visible. Each tap on a box toggles its transparency, which serves as its tick state,
 * and a running count is compared with the number of shown tasks after every tap.
 */
package com.norrivik.dayimprover;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CheckerActivity extends AppCompatActivity {
    TextView textView;

    CheckBox checkBoxOne, checkBoxTwo, checkBoxThree, checkBoxFour, checkBoxFive;
    /**
     * Static, so it outlives one screen; getTaskList clears it before each load, and
     * checkedTaskUser compares the tick count against its size.
     */
    static ArrayList<String> taskList = new ArrayList<>();
    /**
     * Number of boxes currently dimmed; it starts at zero for each new activity instance and moves
     * by one per tap.
     */
    int amount = 0;
    Database database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checker);
        textView = findViewById(R.id.titleChecker);

        checkBoxOne = findViewById(R.id.checkBoxTaskOne);
        checkBoxTwo = findViewById(R.id.checkBoxTaskTwo);
        checkBoxThree = findViewById(R.id.checkBoxTaskThree);
        checkBoxFour = findViewById(R.id.checkBoxTaskFour);
        checkBoxFive = findViewById(R.id.checkBoxTaskFive);


        // Runs only after every box has been looked up, because the set...Tasks methods write into
        // them.
        showMyChecker();
    }

    /**
     * Click handler for all five boxes. A box at full alpha counts as unticked, so a tap dims it
     * to 0.3 and adds one to amount; any other alpha is restored to 1 and one is subtracted. For
     * example, with three tasks shown, tapping boxes one, two and three brings amount to 3 and the
     * activity finishes, while tapping box one twice leaves amount at 0.
     */
    public void checkerAnimationStyle(View view) {
        switch (view.getId()) {
            //Code for the CheckBox
            case R.id.checkBoxTaskOne:
                if (checkBoxOne.getAlpha() == 1) {
                    checkBoxOne.setAlpha((float) 0.3);
                    amount++;
                } else {
                    checkBoxOne.setAlpha(1);
                    amount--;
                }
                break;
            case R.id.checkBoxTaskTwo:
                if (checkBoxTwo.getAlpha() == 1) {
                    checkBoxTwo.setAlpha((float) 0.3);
                    amount++;
                } else {
                    checkBoxTwo.setAlpha(1);
                    amount--;
                }
                break;
            case R.id.checkBoxTaskThree:
                if (checkBoxThree.getAlpha() == 1) {
                    checkBoxThree.setAlpha((float) 0.3);
                    amount++;
                } else {
                    checkBoxThree.setAlpha(1);
                    amount--;
                }
                break;
            case R.id.checkBoxTaskFour:
                if (checkBoxFour.getAlpha() == 1) {
                    checkBoxFour.setAlpha((float) 0.3);
                    amount++;
                } else {
                    checkBoxFour.setAlpha(1);
                    amount--;
                }
                break;
            case R.id.checkBoxTaskFive:
                if (checkBoxFive.getAlpha() == 1) {
                    checkBoxFive.setAlpha((float) 0.3);
                    amount++;
                } else {
                    checkBoxFive.setAlpha(1);
                    amount--;
                }
                break;

            // A view id not listed here only logs, but amount is still checked below.
            default:
                Log.i("Was", "gs");
                break;
        }
        // Checked after every tap, including one that lowered the count.
        checkedTaskUser(amount);
    }

    /**
     * The position defaults to 1000 when the extra is missing. It must match the index the module
     * had in MainActivity.listModules when it was tapped, since that index picks the title.
     */
    public void showMyChecker() {
        //Position of the clicked module
        int lastTitlePosition = getIntent().getIntExtra("IDONCLICK", 1000);
        database = new Database(this);

        // The title at that position becomes both the heading and the key for the task query.
        String title = MainActivity.listModules.get(lastTitlePosition);
        textView.setText(title);
        getTaskList(title);
    }

    //Get all Task to the specified Title
    public void getTaskList(String taskTitle) {
        //delete the tasks from the previous module
        taskList.clear();
        // Any exception while reading or showing the tasks is printed, and the remaining steps are
        // skipped.
        try {
            //Get all Task to the selected Title
            List<String> allTasks = database.getAllTasks(taskTitle);
            // A title saved twice returns five entries per row; one module shows only the first row.
            taskList.addAll(allTasks.subList(0, Math.min(5, allTasks.size())));
            // Runs after the sublist is taken, so at most five entries are filtered. For example,
            // a module with two filled tasks and three empty ones ends with size 2.
            filterEmptyTasks(taskList);

            int num = taskList.size();

            Log.i("TaskListe", taskList.toString());
            // num decides how many boxes receive a text.
            setTaskChecker(num, taskList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the number of non-empty tasks. A value of 0, or any other value outside 1 to
     * 5, only logs and leaves every box as the layout sets it.
     */
    public void setTaskChecker(int counter, List<String> tasks) {
        switch (counter) {
            case 1:
                setOneTasks(tasks);
                break;
            case 2:
                setTwoTasks(tasks);
                break;
            case 3:
                setThreeTasks(tasks);
                break;
            case 4:
                setFourTasks(tasks);
                break;
            case 5:
                setFiveTasks(tasks);
            default:
                Log.i("Hallo", "Keine Task");
        }
    }

    //Filter Tasks to make a Visually right CheckBoxes for user
    public void filterEmptyTasks(List<String> listTasks) {
        // Only strings that are exactly empty are removed, so a task of just spaces keeps its own
        // box; the list is changed in place.
        listTasks.removeIf(s -> s.matches(""));
    }

    /**
     * Finishes the activity once the number of dimmed boxes equals the number of loaded tasks,
     * which returns to the screen that started it.
     */
    public void checkedTaskUser(int amount) {

        if (amount == taskList.size()) {
            finish();

        } else {
            Log.i("checkedTaskUser", "halo" + String.valueOf(amount));
        }

    }

    /**
     * Fills the boxes in order from index 0, so the list must hold at least five entries here. The
     * other set...Tasks methods do the same for fewer boxes and leave the remaining boxes
     * untouched.
     */
    private void setFiveTasks(List<String> taskList) {
        checkBoxOne.setVisibility(View.VISIBLE);
        checkBoxTwo.setVisibility(View.VISIBLE);
        checkBoxThree.setVisibility(View.VISIBLE);
        checkBoxFour.setVisibility(View.VISIBLE);
        checkBoxFive.setVisibility(View.VISIBLE);
        checkBoxOne.setText(taskList.get(0));
        checkBoxTwo.setText(taskList.get(1));
        checkBoxThree.setText(taskList.get(2));
        checkBoxFour.setText(taskList.get(3));
        checkBoxFive.setText(taskList.get(4));

    }

    private void setFourTasks(List<String> taskList) {
        checkBoxOne.setVisibility(View.VISIBLE);
        checkBoxTwo.setVisibility(View.VISIBLE);
        checkBoxThree.setVisibility(View.VISIBLE);
        checkBoxFour.setVisibility(View.VISIBLE);
        checkBoxOne.setText(taskList.get(0));
        checkBoxTwo.setText(taskList.get(1));
        checkBoxThree.setText(taskList.get(2));
        checkBoxFour.setText(taskList.get(3));
    }

    private void setThreeTasks(List<String> taskList) {
        checkBoxOne.setVisibility(View.VISIBLE);
        checkBoxTwo.setVisibility(View.VISIBLE);
        checkBoxThree.setVisibility(View.VISIBLE);
        checkBoxOne.setText(taskList.get(0));
        checkBoxTwo.setText(taskList.get(1));
        checkBoxThree.setText(taskList.get(2));
    }

    private void setTwoTasks(List<String> taskList) {
        checkBoxOne.setVisibility(View.VISIBLE);
        checkBoxTwo.setVisibility(View.VISIBLE);
        checkBoxOne.setText(taskList.get(0));
        checkBoxTwo.setText(taskList.get(1));
    }

    private void setOneTasks(List<String> taskList) {

        checkBoxOne.setText(taskList.get(0));
        checkBoxOne.setVisibility(View.VISIBLE);

    }


}
