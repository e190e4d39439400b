/*
 * Holds the two gender values the app can store: male and female.
 */
package app.common

enum class Gender { MALE, FEMALE }
