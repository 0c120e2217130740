/*
 * Holds one file picked for an assignment answer: the assignment it belongs to, the chosen URI and
 * stored path, a file id and extension, an optional large PDF path and file name, and two flags
 * for submitted and saved state. The constructor fills every field except id, and later code can
 * move the entry to another assignment or path through the setters.
 */
package com.veltavex.parent.academics.modelclass;

public class UploadedImageFilesList {
    String file_id, extenstion;
    Integer assignmentId;
    /**
     * Not set by the constructor, so it stays null until written through this public field.
     */
    public Integer id;
    String imagePath, selectedImageUri,largePdfPath;
    public boolean isSubmitBln, isSavedBln;
    String selectedFileName;

    public UploadedImageFilesList(Integer assignmentId, String selectedImageUri, String imagePath, String file_id, String extenstion,boolean isSubmitBln,boolean isSavedBln, String largePdfPath, String selectedFileName) {
        this.selectedImageUri = selectedImageUri;
        this.imagePath = imagePath;
        this.assignmentId = assignmentId;
        this.isSubmitBln=isSubmitBln;
        this.isSavedBln=isSavedBln;
        this.file_id=file_id;
        this.extenstion=extenstion;
        this.largePdfPath=largePdfPath;
        this.selectedFileName=selectedFileName;
    }


    public String getSelectedFileName() {
        return selectedFileName;
    }

    public String getLargePdfPath() {
        return largePdfPath;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getExtenstion() {
        return extenstion;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean getIsSavedBln() {
        return isSavedBln;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsSubmitBln() {
        return isSubmitBln;
    }

    public void setIsSubmitBln(boolean isSubmitBln) {
        this.isSubmitBln=isSubmitBln;
    }

    public Integer getAssignmentId() {
        return assignmentId;
    }


    public String getImagePath() {
        return imagePath;
    }

    public String getSelectedImageUri() {

        return selectedImageUri;
    }

    public void setAssignmentId(Integer assignmentId) {
        this.assignmentId = assignmentId;
    }



    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }


}
