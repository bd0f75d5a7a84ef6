package com.dorrofen.game.aop

/**
 * Marks a method whose calls are worth logging.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Log
