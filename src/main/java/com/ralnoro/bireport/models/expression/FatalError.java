/*
 * Unchecked exception that carries only a message.
 */
package com.ralnoro.bireport.models.expression;

class FatalError extends RuntimeException {
   public static final long serialVersionUID = 1;
   public FatalError(String msg) {
      super(msg);
   }

}
