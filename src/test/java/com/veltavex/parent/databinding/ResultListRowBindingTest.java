/*
 * Builds one results row by calling the adapter's onCreateViewHolder and onBindViewHolder
 * directly, then reads the generated binding back from the row's view. The data is parsed by Gson
 * from a JSON string, so the serialized field names of AssessmentResultList are exercised as well.
 * The click listener writes its arguments into a one-element array, which the lambda can change
 * even though it cannot reassign a local.
 */
package com.veltavex.parent.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.veltavex.parent.assessment.adapters.ResultAdapter;
import com.veltavex.parent.assessment.modelclass.AssessmentResultList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A results row goes through DataBindingUtil and both mappers, and shows the bound result. */
@RunWith(RobolectricTestRunner.class)
public class ResultListRowBindingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void resultRowShowsTheResultItIsBoundTo() {
        // The marks arrive as the strings "8" and "10"; the row must join them as "8/10".
        AssessmentResultList results = new Gson().fromJson("{\"result\":true,\"data\":[{\"assessment_id\":\"7\","
                + "\"assessment_title\":\"Fractions test\",\"subject_name\":\"Mathematics\",\"obtained_mark\":\"8\","
                + "\"total_marks\":\"10\"}]}", AssessmentResultList.class);
        String[] clicked = new String[1];
        ResultAdapter adapter = new ResultAdapter(context, results.getAssessmentDataList(),
                (id, title, isRank) -> clicked[0] = id + " " + title + " " + isRank);
        // onCreateViewHolder needs a parent ViewGroup to inflate the row into.
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        ResultAdapter.MyViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        ResultListRowBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // Applies the bound values at once; data binding otherwise defers them to the next frame.
        binding.executePendingBindings();

        assertTrue(binding instanceof ResultListRowBindingImpl);
        assertEquals("Fractions test", binding.assessmentTitleTv.getText().toString());
        assertEquals("Mathematics", binding.subjectNameTv.getText().toString());
        assertEquals("8/10", binding.markTv.getText().toString());
        // Adapter position 0 must appear as serial number "1".
        assertEquals("1", binding.serialNoTv.getText().toString());
        assertEquals(View.VISIBLE, binding.headerRoot.getVisibility());

        // Tapping the rank icon must pass the row's id "7", its title and true to the listener.
        binding.rankIv.performClick();
        assertEquals("7 Fractions test true", clicked[0]);
    }
}
