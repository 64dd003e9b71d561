/*
 * Declares a class with no fields, so an instance conveys nothing beyond its type.
 */
package com.fenrenia.events;

public class MessageEvent {

    public MessageEvent(){

    }

}
