/*
 * Declares no members, so it carries exactly what BaseResponse defines.
 */
package com.fenrenia.model.response;

public class AddNewContactResponse extends BaseResponse {
}
