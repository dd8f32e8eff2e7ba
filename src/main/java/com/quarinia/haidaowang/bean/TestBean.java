/*
 * Declares an empty class with no fields or behaviour.
 */
package com.quarinia.haidaowang.bean;

public class TestBean {
}
