/*
 * Chooses the data binding class for this app's layouts and answers the name lookups that the
 * androidx data binding runtime asks a DataBinderMapper for. A layout resource id first goes
 * through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a private case number from 1 to 38.
 * getDataBinder switches on that number and compares the root view's tag against fixed
 * "layout…/name_0" strings to pick the default, sw600dp, sw720dp or ldpi implementation class.
 * getLayoutId goes the other way, from a tag to a layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads variable names from InnerBrLookup. Every table is static and filled
 * once in a static initializer, and nothing in this class changes it afterwards.
 */
package com.veltavex.parent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavex.parent.databinding.AssessmentScoreCorrectAnswersRowBindingImpl;
import com.veltavex.parent.databinding.AssessmentScoreCorrectAnswersRowBindingSw600dpImpl;
import com.veltavex.parent.databinding.AssessmentScoreCorrectAnswersRowBindingSw720dpImpl;
import com.veltavex.parent.databinding.AssessmentScoreDetailsRowBindingImpl;
import com.veltavex.parent.databinding.AssessmentScoreInnerAnswersRowBindingImpl;
import com.veltavex.parent.databinding.AssessmentScoreInnerOptionsRowBindingImpl;
import com.veltavex.parent.databinding.AssessmentScoreInnerOptionsRowBindingSw600dpImpl;
import com.veltavex.parent.databinding.AssessmentScoreInnerOptionsRowBindingSw720dpImpl;
import com.veltavex.parent.databinding.AssessmentTestListRowBindingImpl;
import com.veltavex.parent.databinding.AssessmentTestListRowBindingSw600dpImpl;
import com.veltavex.parent.databinding.AssessmentTestListRowBindingSw720dpImpl;
import com.veltavex.parent.databinding.AssignmentDetailsListRowBindingImpl;
import com.veltavex.parent.databinding.AssignmentDetailsRowBindingImpl;
import com.veltavex.parent.databinding.AssignmentLatestListRowBindingImpl;
import com.veltavex.parent.databinding.AssignmentListRowBindingImpl;
import com.veltavex.parent.databinding.ConferenceTimetableListRowBindingImpl;
import com.veltavex.parent.databinding.CurriculumSubjectRowBindingImpl;
import com.veltavex.parent.databinding.CurriculumSyllabusRowBindingImpl;
import com.veltavex.parent.databinding.CustomeGridLayoutRowBindingImpl;
import com.veltavex.parent.databinding.DailyTimetableListRowBindingImpl;
import com.veltavex.parent.databinding.DocumentListRowBindingImpl;
import com.veltavex.parent.databinding.EdunewsMainlistRowBindingImpl;
import com.veltavex.parent.databinding.EdunewsMainlistRowBindingSw600dpImpl;
import com.veltavex.parent.databinding.EdunewsMainlistRowBindingSw720dpImpl;
import com.veltavex.parent.databinding.FeeInvoicesListRowBindingImpl;
import com.veltavex.parent.databinding.FeeInvoicesListRowBindingSw600dpImpl;
import com.veltavex.parent.databinding.FeeInvoicesListRowBindingSw720dpImpl;
import com.veltavex.parent.databinding.FeesPendingExpandedListRowBindingImpl;
import com.veltavex.parent.databinding.FeesPendingExpandedListRowBindingSw600dpImpl;
import com.veltavex.parent.databinding.FeesPendingExpandedListRowBindingSw720dpImpl;
import com.veltavex.parent.databinding.FragmentAssessmentResultBindingImpl;
import com.veltavex.parent.databinding.FragmentAssessmentScoreBindingImpl;
import com.veltavex.parent.databinding.FragmentCurriculumDetailsBindingImpl;
import com.veltavex.parent.databinding.FragmentDailyTimetableBindingImpl;
import com.veltavex.parent.databinding.FragmentDailyTimetableBindingSw720dpImpl;
import com.veltavex.parent.databinding.FragmentDocumentsBindingImpl;
import com.veltavex.parent.databinding.FragmentDocumentsBindingSw600dpImpl;
import com.veltavex.parent.databinding.FragmentDocumentsBindingSw720dpImpl;
import com.veltavex.parent.databinding.FragmentFeesInvoiceDetailsBindingImpl;
import com.veltavex.parent.databinding.FragmentParentRegisterBindingImpl;
import com.veltavex.parent.databinding.FragmentParentRegisterBindingSw600dpImpl;
import com.veltavex.parent.databinding.FragmentParentRegisterBindingSw720dpImpl;
import com.veltavex.parent.databinding.FragmentRankListBindingImpl;
import com.veltavex.parent.databinding.FragmentRankListBindingSw600dpImpl;
import com.veltavex.parent.databinding.FragmentRankListBindingSw720dpImpl;
import com.veltavex.parent.databinding.FragmentVideoConferenceBindingImpl;
import com.veltavex.parent.databinding.FragmentVideoConferenceBindingSw600dpImpl;
import com.veltavex.parent.databinding.FragmentVideoConferenceBindingSw720dpImpl;
import com.veltavex.parent.databinding.FragmentWeeklyTimetableBindingImpl;
import com.veltavex.parent.databinding.FragmentWeeklyTimetableBindingSw600dpImpl;
import com.veltavex.parent.databinding.FragmentWeeklyTimetableBindingSw720dpImpl;
import com.veltavex.parent.databinding.RankListRowBindingImpl;
import com.veltavex.parent.databinding.RankListRowBindingSw600dpImpl;
import com.veltavex.parent.databinding.RegDocumentListRowBindingImpl;
import com.veltavex.parent.databinding.ResultListRowBindingImpl;
import com.veltavex.parent.databinding.SyllabusSubTopicListRowBindingImpl;
import com.veltavex.parent.databinding.SyllabusTopicListRowBindingImpl;
import com.veltavex.parent.databinding.TcDueDetailsListRowBindingImpl;
import com.veltavex.parent.databinding.TcTotalPaymentDuesListRowBindingImpl;
import com.veltavex.parent.databinding.ToolbarBindingImpl;
import com.veltavex.parent.databinding.ToolbarBindingLdpiImpl;
import com.veltavex.parent.databinding.ToolbarBindingSw600dpImpl;
import com.veltavex.parent.databinding.ToolbarBindingSw720dpImpl;
import com.veltavex.parent.databinding.UploadDocumentListRowBindingImpl;
import com.veltavex.parent.databinding.UploadDocumentListRowBindingSw600dpImpl;
import com.veltavex.parent.databinding.UploadDocumentListRowBindingSw720dpImpl;
import com.veltavex.parent.databinding.WeeklyTimetableListRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data binding runtime can ask it for bindings,
 * layout ids and variable names. It holds no instance state, so any number of instances behave the
 * same way. collectDependencies links it to one more mapper from the library.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private case numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key. getDataBinder reads 0 as "not one of this mapper's layouts", so no layout may be given 0.
   * The values must stay distinct compile-time constants because the switch statements use them as
   * case labels. A new layout needs a new number here, a put in the static block below and a
   * matching case in getDataBinder.
   */
  private static final int LAYOUT_ASSESSMENTSCORECORRECTANSWERSROW = 1;

  private static final int LAYOUT_ASSESSMENTSCOREDETAILSROW = 2;

  private static final int LAYOUT_ASSESSMENTSCOREINNERANSWERSROW = 3;

  private static final int LAYOUT_ASSESSMENTSCOREINNEROPTIONSROW = 4;

  private static final int LAYOUT_ASSESSMENTTESTLISTROW = 5;

  private static final int LAYOUT_ASSIGNMENTDETAILSLISTROW = 6;

  private static final int LAYOUT_ASSIGNMENTDETAILSROW = 7;

  private static final int LAYOUT_ASSIGNMENTLATESTLISTROW = 8;

  private static final int LAYOUT_ASSIGNMENTLISTROW = 9;

  private static final int LAYOUT_CONFERENCETIMETABLELISTROW = 10;

  private static final int LAYOUT_CURRICULUMSUBJECTROW = 11;

  private static final int LAYOUT_CURRICULUMSYLLABUSROW = 12;

  private static final int LAYOUT_CUSTOMEGRIDLAYOUTROW = 13;

  private static final int LAYOUT_DAILYTIMETABLELISTROW = 14;

  private static final int LAYOUT_DOCUMENTLISTROW = 15;

  private static final int LAYOUT_EDUNEWSMAINLISTROW = 16;

  private static final int LAYOUT_FEEINVOICESLISTROW = 17;

  private static final int LAYOUT_FEESPENDINGEXPANDEDLISTROW = 18;

  private static final int LAYOUT_FRAGMENTASSESSMENTRESULT = 19;

  private static final int LAYOUT_FRAGMENTASSESSMENTSCORE = 20;

  private static final int LAYOUT_FRAGMENTCURRICULUMDETAILS = 21;

  private static final int LAYOUT_FRAGMENTDAILYTIMETABLE = 22;

  private static final int LAYOUT_FRAGMENTDOCUMENTS = 23;

  private static final int LAYOUT_FRAGMENTFEESINVOICEDETAILS = 24;

  private static final int LAYOUT_FRAGMENTPARENTREGISTER = 25;

  private static final int LAYOUT_FRAGMENTRANKLIST = 26;

  private static final int LAYOUT_FRAGMENTVIDEOCONFERENCE = 27;

  private static final int LAYOUT_FRAGMENTWEEKLYTIMETABLE = 28;

  private static final int LAYOUT_RANKLISTROW = 29;

  private static final int LAYOUT_REGDOCUMENTLISTROW = 30;

  private static final int LAYOUT_RESULTLISTROW = 31;

  private static final int LAYOUT_SYLLABUSSUBTOPICLISTROW = 32;

  private static final int LAYOUT_SYLLABUSTOPICLISTROW = 33;

  private static final int LAYOUT_TCDUEDETAILSLISTROW = 34;

  private static final int LAYOUT_TCTOTALPAYMENTDUESLISTROW = 35;

  private static final int LAYOUT_TOOLBAR = 36;

  private static final int LAYOUT_UPLOADDOCUMENTLISTROW = 37;

  private static final int LAYOUT_WEEKLYTIMETABLELISTROW = 38;

  /**
   * Keys are R.layout resource ids and values are the private case numbers declared above. The
   * initial capacity of 38 matches the 38 puts in the static block. Resource ids are large ints,
   * and a SparseIntArray stores them without boxing, giving the int-to-int lookup that
   * getDataBinder needs on every call.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Runs once, when the class is initialised. The JVM finishes a class's static initialisation
    // before any thread can use the class, so every lookup sees the complete table. Each put pairs
    // one layout resource with its case number. Layouts that also exist in sw600dp, sw720dp or
    // ldpi folders still share one resource id, so each layout needs one entry here; the folder is
    // told apart later by the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_score_correct_answers_row, LAYOUT_ASSESSMENTSCORECORRECTANSWERSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_score_details_row, LAYOUT_ASSESSMENTSCOREDETAILSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_score_inner_answers_row, LAYOUT_ASSESSMENTSCOREINNERANSWERSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_score_inner_options_row, LAYOUT_ASSESSMENTSCOREINNEROPTIONSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_test_list_row, LAYOUT_ASSESSMENTTESTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assignment_details_list_row, LAYOUT_ASSIGNMENTDETAILSLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assignment_details_row, LAYOUT_ASSIGNMENTDETAILSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assignment_latest_list_row, LAYOUT_ASSIGNMENTLATESTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assignment_list_row, LAYOUT_ASSIGNMENTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conference_timetable_list_row, LAYOUT_CONFERENCETIMETABLELISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.curriculum_subject_row, LAYOUT_CURRICULUMSUBJECTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.curriculum_syllabus_row, LAYOUT_CURRICULUMSYLLABUSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custome_grid_layout_row, LAYOUT_CUSTOMEGRIDLAYOUTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_timetable_list_row, LAYOUT_DAILYTIMETABLELISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_list_row, LAYOUT_DOCUMENTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edunews_mainlist_row, LAYOUT_EDUNEWSMAINLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fee_invoices_list_row, LAYOUT_FEEINVOICESLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fees_pending_expanded_list_row, LAYOUT_FEESPENDINGEXPANDEDLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assessment_result, LAYOUT_FRAGMENTASSESSMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assessment_score, LAYOUT_FRAGMENTASSESSMENTSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_curriculum_details, LAYOUT_FRAGMENTCURRICULUMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_timetable, LAYOUT_FRAGMENTDAILYTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_documents, LAYOUT_FRAGMENTDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fees_invoice_details, LAYOUT_FRAGMENTFEESINVOICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parent_register, LAYOUT_FRAGMENTPARENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_list, LAYOUT_FRAGMENTRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_conference, LAYOUT_FRAGMENTVIDEOCONFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weekly_timetable, LAYOUT_FRAGMENTWEEKLYTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rank_list_row, LAYOUT_RANKLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reg_document_list_row, LAYOUT_REGDOCUMENTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_list_row, LAYOUT_RESULTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.syllabus_sub_topic_list_row, LAYOUT_SYLLABUSSUBTOPICLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.syllabus_topic_list_row, LAYOUT_SYLLABUSTOPICLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tc_due_details_list_row, LAYOUT_TCDUEDETAILSLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tc_total_payment_dues_list_row, LAYOUT_TCTOTALPAYMENTDUESLISTROW);
    // The toolbar layout has a single entry here like every other layout, even though
    // getDataBinder accepts four different tags for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_document_list_row, LAYOUT_UPLOADDOCUMENTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weekly_timetable_list_row, LAYOUT_WEEKLYTIMETABLELISTROW);
  }

  /**
   * Builds the binding for one root view inflated from layoutId. It makes two lookups: the
   * resource id gives a case number, and within that case the view's tag gives the concrete class.
   * Each path ends in one of three ways. It returns a binding built from (component, view), it
   * returns null when layoutId is not one of the 38 layouts in the table, or it throws when the
   * tag is missing or not one the case accepts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId, SparseIntArray.get returns its default of 0, which fails the check
    // on the next line.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids from the static table get past this check. Any other id falls through to return
    // null, so the caller can tell "not mine" apart from "mine but broken", which instead ends in
    // an exception.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views from
      // other layouts never need a tag here. The tag is an Object, and it is compared through
      // String.equals on fixed literals, so a tag of any other type matches no branch and ends in
      // the case's IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout this mapper owns must arrive with its root tag set, because the tag is the only
        // input that picks between the folder variants. A missing tag fails here with a
        // RuntimeException, before any case runs.
        throw new RuntimeException("view must have a tag");
      }
      // Each case tests the tag against the folder strings it accepts and returns at the first
      // match. The literals within a case are all different and equals is exact, so the order of
      // the tests never changes which class is chosen. Adding a folder variant to a case means
      // adding another if with its literal before that case's throw.
      switch(localizedLayoutId) {
        // Worked example: layoutId = R.layout.assessment_score_correct_answers_row gives case 1. A
        // tag of "layout-sw600dp/assessment_score_correct_answers_row_0" fails the sw720dp and
        // plain tests. It matches the third test and yields
        // AssessmentScoreCorrectAnswersRowBindingSw600dpImpl.
        case  LAYOUT_ASSESSMENTSCORECORRECTANSWERSROW: {
          if ("layout-sw720dp/assessment_score_correct_answers_row_0".equals(tag)) {
            return new AssessmentScoreCorrectAnswersRowBindingSw720dpImpl(component, view);
          }
          if ("layout/assessment_score_correct_answers_row_0".equals(tag)) {
            return new AssessmentScoreCorrectAnswersRowBindingImpl(component, view);
          }
          if ("layout-sw600dp/assessment_score_correct_answers_row_0".equals(tag)) {
            return new AssessmentScoreCorrectAnswersRowBindingSw600dpImpl(component, view);
          }
          // Reached when the tag is not null but equals none of the three accepted strings. The
          // message includes the received tag, so a wrong or unexpected folder string can be seen
          // in the stack trace.
          throw new IllegalArgumentException("The tag for assessment_score_correct_answers_row is invalid. Received: " + tag);
        }
        // Single-variant case: only the plain "layout/" tag builds a binding. Any other tag
        // reaching this case, even one for another folder of the same layout, ends in the throw
        // below.
        case  LAYOUT_ASSESSMENTSCOREDETAILSROW: {
          if ("layout/assessment_score_details_row_0".equals(tag)) {
            return new AssessmentScoreDetailsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_score_details_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSESSMENTSCOREINNERANSWERSROW: {
          if ("layout/assessment_score_inner_answers_row_0".equals(tag)) {
            return new AssessmentScoreInnerAnswersRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_score_inner_answers_row is invalid. Received: " + tag);
        }
        // Three accepted tags, tested in the order sw600dp, sw720dp, then plain. Because the tests
        // are exact string matches, this order has no effect on the result.
        case  LAYOUT_ASSESSMENTSCOREINNEROPTIONSROW: {
          if ("layout-sw600dp/assessment_score_inner_options_row_0".equals(tag)) {
            return new AssessmentScoreInnerOptionsRowBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/assessment_score_inner_options_row_0".equals(tag)) {
            return new AssessmentScoreInnerOptionsRowBindingSw720dpImpl(component, view);
          }
          if ("layout/assessment_score_inner_options_row_0".equals(tag)) {
            return new AssessmentScoreInnerOptionsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_score_inner_options_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSESSMENTTESTLISTROW: {
          if ("layout-sw600dp/assessment_test_list_row_0".equals(tag)) {
            return new AssessmentTestListRowBindingSw600dpImpl(component, view);
          }
          if ("layout/assessment_test_list_row_0".equals(tag)) {
            return new AssessmentTestListRowBindingImpl(component, view);
          }
          if ("layout-sw720dp/assessment_test_list_row_0".equals(tag)) {
            return new AssessmentTestListRowBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_test_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSIGNMENTDETAILSLISTROW: {
          if ("layout/assignment_details_list_row_0".equals(tag)) {
            return new AssignmentDetailsListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assignment_details_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSIGNMENTDETAILSROW: {
          if ("layout/assignment_details_row_0".equals(tag)) {
            return new AssignmentDetailsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assignment_details_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSIGNMENTLATESTLISTROW: {
          if ("layout/assignment_latest_list_row_0".equals(tag)) {
            return new AssignmentLatestListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assignment_latest_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSIGNMENTLISTROW: {
          if ("layout/assignment_list_row_0".equals(tag)) {
            return new AssignmentListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assignment_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFERENCETIMETABLELISTROW: {
          if ("layout/conference_timetable_list_row_0".equals(tag)) {
            return new ConferenceTimetableListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conference_timetable_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CURRICULUMSUBJECTROW: {
          if ("layout/curriculum_subject_row_0".equals(tag)) {
            return new CurriculumSubjectRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for curriculum_subject_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CURRICULUMSYLLABUSROW: {
          if ("layout/curriculum_syllabus_row_0".equals(tag)) {
            return new CurriculumSyllabusRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for curriculum_syllabus_row is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMEGRIDLAYOUTROW: {
          if ("layout/custome_grid_layout_row_0".equals(tag)) {
            return new CustomeGridLayoutRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custome_grid_layout_row is invalid. Received: " + tag);
        }
        case  LAYOUT_DAILYTIMETABLELISTROW: {
          if ("layout/daily_timetable_list_row_0".equals(tag)) {
            return new DailyTimetableListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daily_timetable_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTLISTROW: {
          if ("layout/document_list_row_0".equals(tag)) {
            return new DocumentListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for document_list_row is invalid. Received: " + tag);
        }
        // Each of the three folders has its own binding class, so the tag alone decides which
        // subclass the caller receives.
        case  LAYOUT_EDUNEWSMAINLISTROW: {
          if ("layout-sw600dp/edunews_mainlist_row_0".equals(tag)) {
            return new EdunewsMainlistRowBindingSw600dpImpl(component, view);
          }
          if ("layout/edunews_mainlist_row_0".equals(tag)) {
            return new EdunewsMainlistRowBindingImpl(component, view);
          }
          if ("layout-sw720dp/edunews_mainlist_row_0".equals(tag)) {
            return new EdunewsMainlistRowBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edunews_mainlist_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEINVOICESLISTROW: {
          if ("layout-sw720dp/fee_invoices_list_row_0".equals(tag)) {
            return new FeeInvoicesListRowBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp/fee_invoices_list_row_0".equals(tag)) {
            return new FeeInvoicesListRowBindingSw600dpImpl(component, view);
          }
          if ("layout/fee_invoices_list_row_0".equals(tag)) {
            return new FeeInvoicesListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fee_invoices_list_row is invalid. Received: " + tag);
        }
        // Here the plain tag is tested first, then sw720dp, then sw600dp. Each match returns at
        // once, so no later test runs.
        case  LAYOUT_FEESPENDINGEXPANDEDLISTROW: {
          if ("layout/fees_pending_expanded_list_row_0".equals(tag)) {
            return new FeesPendingExpandedListRowBindingImpl(component, view);
          }
          if ("layout-sw720dp/fees_pending_expanded_list_row_0".equals(tag)) {
            return new FeesPendingExpandedListRowBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp/fees_pending_expanded_list_row_0".equals(tag)) {
            return new FeesPendingExpandedListRowBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fees_pending_expanded_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSESSMENTRESULT: {
          if ("layout/fragment_assessment_result_0".equals(tag)) {
            return new FragmentAssessmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assessment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSESSMENTSCORE: {
          if ("layout/fragment_assessment_score_0".equals(tag)) {
            return new FragmentAssessmentScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assessment_score is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCURRICULUMDETAILS: {
          if ("layout/fragment_curriculum_details_0".equals(tag)) {
            return new FragmentCurriculumDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_curriculum_details is invalid. Received: " + tag);
        }
        // Two-variant case: only the sw720dp and plain tags build a binding. Any other tag for
        // this layout reaches the throw below.
        case  LAYOUT_FRAGMENTDAILYTIMETABLE: {
          if ("layout-sw720dp/fragment_daily_timetable_0".equals(tag)) {
            return new FragmentDailyTimetableBindingSw720dpImpl(component, view);
          }
          if ("layout/fragment_daily_timetable_0".equals(tag)) {
            return new FragmentDailyTimetableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_timetable is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTS: {
          if ("layout-sw600dp/fragment_documents_0".equals(tag)) {
            return new FragmentDocumentsBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_documents_0".equals(tag)) {
            return new FragmentDocumentsBindingImpl(component, view);
          }
          if ("layout-sw720dp/fragment_documents_0".equals(tag)) {
            return new FragmentDocumentsBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_documents is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEESINVOICEDETAILS: {
          if ("layout/fragment_fees_invoice_details_0".equals(tag)) {
            return new FragmentFeesInvoiceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fees_invoice_details is invalid. Received: " + tag);
        }
        // As in the other multi-folder cases, the constructors take the same (component, view)
        // pair, so callers see them all as a ViewDataBinding.
        case  LAYOUT_FRAGMENTPARENTREGISTER: {
          if ("layout/fragment_parent_register_0".equals(tag)) {
            return new FragmentParentRegisterBindingImpl(component, view);
          }
          if ("layout-sw720dp/fragment_parent_register_0".equals(tag)) {
            return new FragmentParentRegisterBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp/fragment_parent_register_0".equals(tag)) {
            return new FragmentParentRegisterBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parent_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKLIST: {
          if ("layout-sw600dp/fragment_rank_list_0".equals(tag)) {
            return new FragmentRankListBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_rank_list_0".equals(tag)) {
            return new FragmentRankListBindingImpl(component, view);
          }
          if ("layout-sw720dp/fragment_rank_list_0".equals(tag)) {
            return new FragmentRankListBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOCONFERENCE: {
          if ("layout-sw600dp/fragment_video_conference_0".equals(tag)) {
            return new FragmentVideoConferenceBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/fragment_video_conference_0".equals(tag)) {
            return new FragmentVideoConferenceBindingSw720dpImpl(component, view);
          }
          if ("layout/fragment_video_conference_0".equals(tag)) {
            return new FragmentVideoConferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_conference is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEEKLYTIMETABLE: {
          if ("layout/fragment_weekly_timetable_0".equals(tag)) {
            return new FragmentWeeklyTimetableBindingImpl(component, view);
          }
          if ("layout-sw720dp/fragment_weekly_timetable_0".equals(tag)) {
            return new FragmentWeeklyTimetableBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp/fragment_weekly_timetable_0".equals(tag)) {
            return new FragmentWeeklyTimetableBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weekly_timetable is invalid. Received: " + tag);
        }
        // Worked example: layoutId = R.layout.rank_list_row gives case 29. A tag of
        // "layout-sw600dp/rank_list_row_0" matches the first test and yields
        // RankListRowBindingSw600dpImpl. A tag of "layout/rank_list_row_0" fails the first test
        // and yields RankListRowBindingImpl from the second. This case accepts only those two
        // tags.
        case  LAYOUT_RANKLISTROW: {
          if ("layout-sw600dp/rank_list_row_0".equals(tag)) {
            return new RankListRowBindingSw600dpImpl(component, view);
          }
          if ("layout/rank_list_row_0".equals(tag)) {
            return new RankListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rank_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_REGDOCUMENTLISTROW: {
          if ("layout/reg_document_list_row_0".equals(tag)) {
            return new RegDocumentListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reg_document_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_RESULTLISTROW: {
          if ("layout/result_list_row_0".equals(tag)) {
            return new ResultListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for result_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SYLLABUSSUBTOPICLISTROW: {
          if ("layout/syllabus_sub_topic_list_row_0".equals(tag)) {
            return new SyllabusSubTopicListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for syllabus_sub_topic_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SYLLABUSTOPICLISTROW: {
          if ("layout/syllabus_topic_list_row_0".equals(tag)) {
            return new SyllabusTopicListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for syllabus_topic_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_TCDUEDETAILSLISTROW: {
          if ("layout/tc_due_details_list_row_0".equals(tag)) {
            return new TcDueDetailsListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tc_due_details_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_TCTOTALPAYMENTDUESLISTROW: {
          if ("layout/tc_total_payment_dues_list_row_0".equals(tag)) {
            return new TcTotalPaymentDuesListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tc_total_payment_dues_list_row is invalid. Received: " + tag);
        }
        // The only case with four accepted tags. The extra one is the "layout-ldpi" folder, which
        // gets its own ToolbarBindingLdpiImpl. A tag from any other folder ends in the throw
        // below.
        case  LAYOUT_TOOLBAR: {
          if ("layout-ldpi/toolbar_0".equals(tag)) {
            return new ToolbarBindingLdpiImpl(component, view);
          }
          if ("layout-sw600dp/toolbar_0".equals(tag)) {
            return new ToolbarBindingSw600dpImpl(component, view);
          }
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          if ("layout-sw720dp/toolbar_0".equals(tag)) {
            return new ToolbarBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_UPLOADDOCUMENTLISTROW: {
          if ("layout-sw600dp/upload_document_list_row_0".equals(tag)) {
            return new UploadDocumentListRowBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/upload_document_list_row_0".equals(tag)) {
            return new UploadDocumentListRowBindingSw720dpImpl(component, view);
          }
          if ("layout/upload_document_list_row_0".equals(tag)) {
            return new UploadDocumentListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upload_document_list_row is invalid. Received: " + tag);
        }
        // This is the last case, and like every case before it, it either returns or throws, so no
        // case falls through to the next one.
        case  LAYOUT_WEEKLYTIMETABLELISTROW: {
          if ("layout/weekly_timetable_list_row_0".equals(tag)) {
            return new WeeklyTimetableListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weekly_timetable_list_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not in INTERNAL_LAYOUT_ID_LOOKUP. Every known id either
    // returns a binding or throws inside its case.
    return null;
  }

  /**
   * Multi-root form of getDataBinder, for a layout inflated as several root views. It runs the
   * same early checks as the single-view form but reads the tag only from views[0]. For every
   * input it either returns null or throws the missing-tag RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also stops views[0] below from
    // throwing an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-id-to-case lookup as the single-view form, so an id unknown to this mapper
    // yields 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked, and only for known layouts. A null tag there throws
      // the same RuntimeException as in the single-view form.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels, so every case number falls through to the null return
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a view tag string into the R.layout id it belongs to, the same kind of id that
   * getDataBinder takes as layoutId. Both a null tag and an unknown tag give 0. Worked example:
   * "layout-sw720dp/toolbar_0" looks up R.layout.toolbar, and "layout/no_such_row_0" is absent and
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null test comes first because the map is only read with a real key here, and null must
    // give the same 0 as any unknown tag.
    if (tag == null) {
      return 0;
    }
    // The Integer is held as a reference rather than unboxed at once. HashMap.get returns null for
    // an unknown key, and unboxing that null would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing entry becomes 0. Any present entry is auto-unboxed to the stored R.layout id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name stored for a binding variable id in InnerBrLookup. Ids 0 to 36 each
   * have a name. Any other id gets null, because SparseArray.get returns null for an absent key,
   * and the value is passed back as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No bounds check is needed: a negative or too-large id simply misses in the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list of other mappers that the data binding runtime is to consult along with this
   * one. Here that is exactly one mapper, the baseAdapters DataBinderMapperImpl from the androidx
   * data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is 1 because exactly one dependency is added. A fresh list and a fresh mapper
    // are built on every call, so callers never share the returned list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class name is fully qualified because it has the same simple name as this class, and an
    // import would clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from binding variable id to variable name that convertBrIdToString reads. It
   * is a separate nested class, so the JVM builds this table only when the class is first used,
   * which the shown code does only inside convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * A SparseArray<String> keeps int keys unboxed. The 38 is an initial capacity only; the static
     * block below stores 37 entries, for keys 0 through 36.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      // Key 0 holds "_all". The remaining keys 1 through 36 each hold one variable name, and no
      // two keys share a name. A new variable needs a new key and name here, or
      // convertBrIdToString returns null for it.
      sKeys.put(0, "_all");
      // Names are stored exactly as spelled, including mixed case and underscores, because
      // convertBrIdToString returns the string unchanged.
      sKeys.put(1, "date");
      sKeys.put(2, "scorelist");
      sKeys.put(3, "newsContent");
      sKeys.put(4, "documentlist");
      sKeys.put(5, "optionslist");
      sKeys.put(6, "ranklist");
      sKeys.put(7, "assessmentlist");
      sKeys.put(8, "questions_question");
      sKeys.put(9, "feespendingchildlist");
      sKeys.put(10, "resultlist");
      sKeys.put(11, "video_cn");
      sKeys.put(12, "timetableclasslist");
      sKeys.put(13, "questions_instructions");
      sKeys.put(14, "curriculumsubjectlist");
      sKeys.put(15, "feependingchildlist");
      sKeys.put(16, "newsTitle");
      sKeys.put(17, "imageUrl");
      sKeys.put(18, "assignmentdetailslist");
      // Names may contain underscores, as here and in the questions_… and video_cn entries. They
      // are stored as plain strings, so no character is treated specially.
      sKeys.put(19, "parent_register");
      sKeys.put(20, "assignmentlist");
      sKeys.put(21, "subjectName");
      sKeys.put(22, "curriculumdetails");
      sKeys.put(23, "curriculumsyllabuslist");
      sKeys.put(24, "gridlist");
      sKeys.put(25, "timetablelist");
      sKeys.put(26, "answerlist");
      sKeys.put(27, "subtopiclist");
      sKeys.put(28, "likecount");
      sKeys.put(29, "correctanswerlist");
      sKeys.put(30, "tcDueDetailsList");
      sKeys.put(31, "edunewsmainlist");
      sKeys.put(32, "assessmentresultlist");
      sKeys.put(33, "questions_identifier");
      sKeys.put(34, "feesinvoicedetails");
      sKeys.put(35, "assessmenttestlist");
      // This is the highest key in the table. convertBrIdToString returns null for 37 and anything
      // above it.
      sKeys.put(36, "topiclist");
    }
  }

  /**
   * Holds the table from tag string to R.layout id that getLayoutId reads. Because it is a
   * separate nested class, the JVM builds its 115 entries on the first getLayoutId call and not
   * when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings of the form "<folder>/<layout>_0". Values are the shared R.layout
     * id of that layout, so several keys map to the same value. The 115 is an initial capacity
     * equal to the number of puts below: three folders for each of 37 layouts, plus four for the
     * toolbar.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(115);

    static {
      // Each layout gets one key per folder it is listed for: "layout", "layout-sw600dp" and
      // "layout-sw720dp". All three keys carry the same R.layout value, because getLayoutId
      // reports only which layout a tag belongs to, not which folder it came from.
      sKeys.put("layout-sw720dp/assessment_score_correct_answers_row_0", R.layout.assessment_score_correct_answers_row);
      sKeys.put("layout/assessment_score_correct_answers_row_0", R.layout.assessment_score_correct_answers_row);
      sKeys.put("layout-sw600dp/assessment_score_correct_answers_row_0", R.layout.assessment_score_correct_answers_row);
      // Entries for the same layout may be in any order. Each key is a distinct string, so
      // HashMap.put never replaces an earlier value here.
      sKeys.put("layout/assessment_score_details_row_0", R.layout.assessment_score_details_row);
      sKeys.put("layout-sw600dp/assessment_score_details_row_0", R.layout.assessment_score_details_row);
      sKeys.put("layout-sw720dp/assessment_score_details_row_0", R.layout.assessment_score_details_row);
      sKeys.put("layout-sw720dp/assessment_score_inner_answers_row_0", R.layout.assessment_score_inner_answers_row);
      sKeys.put("layout/assessment_score_inner_answers_row_0", R.layout.assessment_score_inner_answers_row);
      sKeys.put("layout-sw600dp/assessment_score_inner_answers_row_0", R.layout.assessment_score_inner_answers_row);
      sKeys.put("layout-sw600dp/assessment_score_inner_options_row_0", R.layout.assessment_score_inner_options_row);
      sKeys.put("layout-sw720dp/assessment_score_inner_options_row_0", R.layout.assessment_score_inner_options_row);
      sKeys.put("layout/assessment_score_inner_options_row_0", R.layout.assessment_score_inner_options_row);
      sKeys.put("layout-sw600dp/assessment_test_list_row_0", R.layout.assessment_test_list_row);
      sKeys.put("layout/assessment_test_list_row_0", R.layout.assessment_test_list_row);
      sKeys.put("layout-sw720dp/assessment_test_list_row_0", R.layout.assessment_test_list_row);
      sKeys.put("layout-sw720dp/assignment_details_list_row_0", R.layout.assignment_details_list_row);
      sKeys.put("layout-sw600dp/assignment_details_list_row_0", R.layout.assignment_details_list_row);
      sKeys.put("layout/assignment_details_list_row_0", R.layout.assignment_details_list_row);
      sKeys.put("layout-sw720dp/assignment_details_row_0", R.layout.assignment_details_row);
      sKeys.put("layout/assignment_details_row_0", R.layout.assignment_details_row);
      sKeys.put("layout-sw600dp/assignment_details_row_0", R.layout.assignment_details_row);
      sKeys.put("layout-sw720dp/assignment_latest_list_row_0", R.layout.assignment_latest_list_row);
      sKeys.put("layout-sw600dp/assignment_latest_list_row_0", R.layout.assignment_latest_list_row);
      sKeys.put("layout/assignment_latest_list_row_0", R.layout.assignment_latest_list_row);
      sKeys.put("layout-sw600dp/assignment_list_row_0", R.layout.assignment_list_row);
      sKeys.put("layout/assignment_list_row_0", R.layout.assignment_list_row);
      sKeys.put("layout-sw720dp/assignment_list_row_0", R.layout.assignment_list_row);
      sKeys.put("layout/conference_timetable_list_row_0", R.layout.conference_timetable_list_row);
      sKeys.put("layout-sw600dp/conference_timetable_list_row_0", R.layout.conference_timetable_list_row);
      sKeys.put("layout-sw720dp/conference_timetable_list_row_0", R.layout.conference_timetable_list_row);
      sKeys.put("layout-sw720dp/curriculum_subject_row_0", R.layout.curriculum_subject_row);
      sKeys.put("layout/curriculum_subject_row_0", R.layout.curriculum_subject_row);
      sKeys.put("layout-sw600dp/curriculum_subject_row_0", R.layout.curriculum_subject_row);
      sKeys.put("layout-sw720dp/curriculum_syllabus_row_0", R.layout.curriculum_syllabus_row);
      sKeys.put("layout/curriculum_syllabus_row_0", R.layout.curriculum_syllabus_row);
      sKeys.put("layout-sw600dp/curriculum_syllabus_row_0", R.layout.curriculum_syllabus_row);
      sKeys.put("layout/custome_grid_layout_row_0", R.layout.custome_grid_layout_row);
      sKeys.put("layout-sw720dp/custome_grid_layout_row_0", R.layout.custome_grid_layout_row);
      sKeys.put("layout-sw600dp/custome_grid_layout_row_0", R.layout.custome_grid_layout_row);
      sKeys.put("layout/daily_timetable_list_row_0", R.layout.daily_timetable_list_row);
      sKeys.put("layout-sw720dp/daily_timetable_list_row_0", R.layout.daily_timetable_list_row);
      sKeys.put("layout-sw600dp/daily_timetable_list_row_0", R.layout.daily_timetable_list_row);
      sKeys.put("layout-sw720dp/document_list_row_0", R.layout.document_list_row);
      sKeys.put("layout/document_list_row_0", R.layout.document_list_row);
      sKeys.put("layout-sw600dp/document_list_row_0", R.layout.document_list_row);
      sKeys.put("layout-sw600dp/edunews_mainlist_row_0", R.layout.edunews_mainlist_row);
      sKeys.put("layout/edunews_mainlist_row_0", R.layout.edunews_mainlist_row);
      sKeys.put("layout-sw720dp/edunews_mainlist_row_0", R.layout.edunews_mainlist_row);
      sKeys.put("layout-sw720dp/fee_invoices_list_row_0", R.layout.fee_invoices_list_row);
      sKeys.put("layout-sw600dp/fee_invoices_list_row_0", R.layout.fee_invoices_list_row);
      sKeys.put("layout/fee_invoices_list_row_0", R.layout.fee_invoices_list_row);
      sKeys.put("layout/fees_pending_expanded_list_row_0", R.layout.fees_pending_expanded_list_row);
      sKeys.put("layout-sw720dp/fees_pending_expanded_list_row_0", R.layout.fees_pending_expanded_list_row);
      sKeys.put("layout-sw600dp/fees_pending_expanded_list_row_0", R.layout.fees_pending_expanded_list_row);
      sKeys.put("layout-sw720dp/fragment_assessment_result_0", R.layout.fragment_assessment_result);
      sKeys.put("layout/fragment_assessment_result_0", R.layout.fragment_assessment_result);
      sKeys.put("layout-sw600dp/fragment_assessment_result_0", R.layout.fragment_assessment_result);
      sKeys.put("layout-sw600dp/fragment_assessment_score_0", R.layout.fragment_assessment_score);
      sKeys.put("layout-sw720dp/fragment_assessment_score_0", R.layout.fragment_assessment_score);
      sKeys.put("layout/fragment_assessment_score_0", R.layout.fragment_assessment_score);
      sKeys.put("layout-sw600dp/fragment_curriculum_details_0", R.layout.fragment_curriculum_details);
      sKeys.put("layout-sw720dp/fragment_curriculum_details_0", R.layout.fragment_curriculum_details);
      sKeys.put("layout/fragment_curriculum_details_0", R.layout.fragment_curriculum_details);
      sKeys.put("layout-sw600dp/fragment_daily_timetable_0", R.layout.fragment_daily_timetable);
      sKeys.put("layout-sw720dp/fragment_daily_timetable_0", R.layout.fragment_daily_timetable);
      sKeys.put("layout/fragment_daily_timetable_0", R.layout.fragment_daily_timetable);
      sKeys.put("layout-sw600dp/fragment_documents_0", R.layout.fragment_documents);
      sKeys.put("layout/fragment_documents_0", R.layout.fragment_documents);
      sKeys.put("layout-sw720dp/fragment_documents_0", R.layout.fragment_documents);
      sKeys.put("layout/fragment_fees_invoice_details_0", R.layout.fragment_fees_invoice_details);
      sKeys.put("layout-sw720dp/fragment_fees_invoice_details_0", R.layout.fragment_fees_invoice_details);
      sKeys.put("layout-sw600dp/fragment_fees_invoice_details_0", R.layout.fragment_fees_invoice_details);
      sKeys.put("layout/fragment_parent_register_0", R.layout.fragment_parent_register);
      sKeys.put("layout-sw720dp/fragment_parent_register_0", R.layout.fragment_parent_register);
      sKeys.put("layout-sw600dp/fragment_parent_register_0", R.layout.fragment_parent_register);
      sKeys.put("layout-sw600dp/fragment_rank_list_0", R.layout.fragment_rank_list);
      sKeys.put("layout/fragment_rank_list_0", R.layout.fragment_rank_list);
      sKeys.put("layout-sw720dp/fragment_rank_list_0", R.layout.fragment_rank_list);
      sKeys.put("layout-sw600dp/fragment_video_conference_0", R.layout.fragment_video_conference);
      sKeys.put("layout-sw720dp/fragment_video_conference_0", R.layout.fragment_video_conference);
      sKeys.put("layout/fragment_video_conference_0", R.layout.fragment_video_conference);
      sKeys.put("layout/fragment_weekly_timetable_0", R.layout.fragment_weekly_timetable);
      sKeys.put("layout-sw720dp/fragment_weekly_timetable_0", R.layout.fragment_weekly_timetable);
      sKeys.put("layout-sw600dp/fragment_weekly_timetable_0", R.layout.fragment_weekly_timetable);
      sKeys.put("layout-sw720dp/rank_list_row_0", R.layout.rank_list_row);
      sKeys.put("layout-sw600dp/rank_list_row_0", R.layout.rank_list_row);
      sKeys.put("layout/rank_list_row_0", R.layout.rank_list_row);
      sKeys.put("layout/reg_document_list_row_0", R.layout.reg_document_list_row);
      sKeys.put("layout-sw720dp/reg_document_list_row_0", R.layout.reg_document_list_row);
      sKeys.put("layout-sw600dp/reg_document_list_row_0", R.layout.reg_document_list_row);
      sKeys.put("layout-sw720dp/result_list_row_0", R.layout.result_list_row);
      sKeys.put("layout-sw600dp/result_list_row_0", R.layout.result_list_row);
      sKeys.put("layout/result_list_row_0", R.layout.result_list_row);
      sKeys.put("layout-sw600dp/syllabus_sub_topic_list_row_0", R.layout.syllabus_sub_topic_list_row);
      sKeys.put("layout-sw720dp/syllabus_sub_topic_list_row_0", R.layout.syllabus_sub_topic_list_row);
      sKeys.put("layout/syllabus_sub_topic_list_row_0", R.layout.syllabus_sub_topic_list_row);
      sKeys.put("layout/syllabus_topic_list_row_0", R.layout.syllabus_topic_list_row);
      sKeys.put("layout-sw720dp/syllabus_topic_list_row_0", R.layout.syllabus_topic_list_row);
      sKeys.put("layout-sw600dp/syllabus_topic_list_row_0", R.layout.syllabus_topic_list_row);
      sKeys.put("layout-sw720dp/tc_due_details_list_row_0", R.layout.tc_due_details_list_row);
      sKeys.put("layout/tc_due_details_list_row_0", R.layout.tc_due_details_list_row);
      sKeys.put("layout-sw600dp/tc_due_details_list_row_0", R.layout.tc_due_details_list_row);
      sKeys.put("layout-sw600dp/tc_total_payment_dues_list_row_0", R.layout.tc_total_payment_dues_list_row);
      sKeys.put("layout-sw720dp/tc_total_payment_dues_list_row_0", R.layout.tc_total_payment_dues_list_row);
      sKeys.put("layout/tc_total_payment_dues_list_row_0", R.layout.tc_total_payment_dues_list_row);
      // The toolbar is the only layout with a fourth folder key, "layout-ldpi". Like its other
      // three keys, it maps to R.layout.toolbar.
      sKeys.put("layout-ldpi/toolbar_0", R.layout.toolbar);
      sKeys.put("layout-sw600dp/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout-sw720dp/toolbar_0", R.layout.toolbar);
      sKeys.put("layout-sw600dp/upload_document_list_row_0", R.layout.upload_document_list_row);
      sKeys.put("layout-sw720dp/upload_document_list_row_0", R.layout.upload_document_list_row);
      sKeys.put("layout/upload_document_list_row_0", R.layout.upload_document_list_row);
      sKeys.put("layout-sw600dp/weekly_timetable_list_row_0", R.layout.weekly_timetable_list_row);
      sKeys.put("layout/weekly_timetable_list_row_0", R.layout.weekly_timetable_list_row);
      // This is the last put, giving 115 keys in total. Any tag not listed makes getLayoutId
      // return 0.
      sKeys.put("layout-sw720dp/weekly_timetable_list_row_0", R.layout.weekly_timetable_list_row);
    }
  }
}
