/*
 * Stand-in for material-intro's IntroActivity, which no registry here serves. Written from
 * MainIntroActivity's calls: it shows the added slides one at a time, in the order added, with a
 * button to the next one, and finishes after the last.
 */
package com.heinrichreimersoftware.materialintro.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {
    public final List<SimpleSlide> slides = new ArrayList<>();
    public int position = -1;
    public LinearLayout layout;
    public ImageView image;
    public TextView title;
    public TextView description;
    public Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        image = new ImageView(this);
        title = new TextView(this);
        title.setTextSize(24);
        description = new TextView(this);
        next = new Button(this);
        next.setText("بعدی");
        next.setTextColor(Color.WHITE);
        // This button only moves forward and the stub gives no way back, while the library's intro
        // screen also lets the user swipe between slides.
        next.setOnClickListener(v -> showSlide(position + 1));
        for (TextView text : new TextView[]{title, description}) {
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.BLACK);
        }
        layout.addView(image);
        layout.addView(title);
        layout.addView(description);
        layout.addView(next);
        setContentView(layout);
    }

    /** Adds a slide after the others. */
    public void addSlide(SimpleSlide slide) {
        slides.add(slide);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showSlide(0);
    }

    /** Shows the slide at this index, or finishes past the last. */
    public void showSlide(int index) {
        if (index >= slides.size()) {
            finish();
            return;
        }
        position = index;
        SimpleSlide slide = slides.get(index);
        image.setImageResource(slide.imageRes);
        title.setText(slide.title);
        description.setText(slide.description);
        layout.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundRes));
        next.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundDarkRes));
    }
}
