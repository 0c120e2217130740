package com.veltavex.parent.communication.modelclass;

/**
 * One row of the administrator list. AdministratorFragment adds one per entry of the server's
 * list and AdministratorListAdapter shows a row for each; neither passes or reads any field yet.
 */
public class AdministratorList {
}
