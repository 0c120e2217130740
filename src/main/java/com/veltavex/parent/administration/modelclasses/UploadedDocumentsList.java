/*
 * Holds one uploaded document's data: an id, an image URI and path, a file id, an extension, a
 * large-PDF path, a file name, and submit and saved flags, all set through the constructor.
 * Afterwards only the submit flag, the id and the image path can be changed through setters; the
 * two flags are also public fields, so they can be read or written directly.
 */
package com.veltavex.parent.administration.modelclasses;

public class UploadedDocumentsList {

    String selectedImageUri;
    String imagePath;
    String selectedFileName;
    Integer documentId;
    public boolean isSubmitBln;
    public boolean isSavedBln;
    String file_id;
    String extenstion;
    String largePdfPath;

    /**
     * Arguments arrive in a different order from the fields: documentId comes first, and the
     * extension is stored in the field spelled extenstion.
     */
    public UploadedDocumentsList(Integer documentId, String selectedImageUri, String imagePath, String file_id, String extension, boolean isSubmit, boolean isSaveBln, String largePdf, String selectedFileName) {
        this.selectedImageUri = selectedImageUri;
        this.imagePath = imagePath;
        this.documentId = documentId;
        this.isSubmitBln = isSubmit;
        this.isSavedBln = isSaveBln;
        this.file_id = file_id;
        this.extenstion = extension;
        this.largePdfPath = largePdf;
        this.selectedFileName = selectedFileName;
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
     * The primitive flag is autoboxed into a Boolean, so this never returns null.
     */
    public Boolean getIsSavedBln() {
        return isSavedBln;
    }

    public Boolean getIsSubmitBln() {
        return isSubmitBln;
    }

    public void setIsSubmitBln(boolean isSubmitBln) {
        this.isSubmitBln = isSubmitBln;
    }

    public Integer getDocumentId() {
        return documentId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSelectedImageUri() {
        return selectedImageUri;
    }

    /**
     * This replaces documentId, the same value that getDocumentId returns.
     */
    public void setAssignmentId(Integer documentId) {
        this.documentId = documentId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
