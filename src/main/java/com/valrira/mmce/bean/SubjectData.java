/*
 * Declares a class with no fields or methods, so an instance carries no state.
 */
package com.valrira.mmce.bean;

public class SubjectData {
}
