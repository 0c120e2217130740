/*
 * Holds eleven per-category badge counts, with getters and no setters. The messaging service
 * builds it from a push payload and posts it on EventBus, and subscribers read the counts through
 * the getters.
 */
package com.veltavex.parent.firebaseservices;

/**
 * Event carrying the per-category push notification badge counts.
 */
public class PushNotificationEvent {
    /**
     * Package-private and set only by the constructor; code outside this package can only read
     * them through the getters.
     */
    int admCategoryCount, academicsCategoryCount, communicationCategoryCount,
            attendanceCategoryCount, elearningCategoryCount,
            assessmentCategoryCount, busCategoryCount, walletCategoryCount, sportsCategoryCount, dietHealthCategoryCount, securityCategoryCount;

    /**
     * All parameters are int, so swapped arguments compile silently; callers must pass them in
     * exactly this order, which differs from the getter order below, for example wallet comes
     * before sports and diet/health.
     */
    public PushNotificationEvent(int admCategoryCount, int academicsCategoryCount, int communicationCategoryCount,
                                 int attendanceCategoryCount, int elearningCategoryCount,
                                 int assessmentCategoryCount, int busCategoryCount, int walletCategoryCount,
                                 int sportsCategoryCount, int dietHealthCategoryCount, int securityCategoryCount) {

        this.admCategoryCount = admCategoryCount;
        this.academicsCategoryCount = academicsCategoryCount;
        this.communicationCategoryCount = communicationCategoryCount;
        this.attendanceCategoryCount = attendanceCategoryCount;
        this.elearningCategoryCount = elearningCategoryCount;
        this.assessmentCategoryCount = assessmentCategoryCount;
        this.busCategoryCount = busCategoryCount;
        this.walletCategoryCount = walletCategoryCount;
        this.sportsCategoryCount = sportsCategoryCount;
        this.dietHealthCategoryCount = dietHealthCategoryCount;
        this.securityCategoryCount = securityCategoryCount;
    }

    /**
     * Getters return the stored value unchanged; a category the sender had no data for reports
     * whatever was passed, such as 0.
     */
    public int getAcademicsCategoryCount() {
        return academicsCategoryCount;
    }

    public int getAdmCategoryCount() {
        return admCategoryCount;
    }

    public int getAssessmentCategoryCount() {
        return assessmentCategoryCount;
    }

    public int getAttendanceCategoryCount() {
        return attendanceCategoryCount;
    }

    public int getBusCategoryCount() {

        return busCategoryCount;
    }

    public int getCommunicationCategoryCount() {
        return communicationCategoryCount;
    }

    public int getElearningCategoryCount() {
        return elearningCategoryCount;
    }

    public int getDietHealthCategoryCount() {
        return dietHealthCategoryCount;
    }

    public int getSecurityCategoryCount() {
        return securityCategoryCount;
    }

    public int getSportsCategoryCount() {
        return sportsCategoryCount;
    }

    public int getWalletCategoryCount() {
        return walletCategoryCount;
    }
}
