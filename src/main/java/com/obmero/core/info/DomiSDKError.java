package com.obmero.core.info;

import com.base.IPublic;

/**
 * An SDK error: the client code (what went wrong on this side, e.g. 10012 network, 10013 HTTP,
 * 10014 server status) with its message, and, when a server or platform answered, its domain,
 * code and message, and the exception behind it.
 */
public class DomiSDKError implements IPublic {
    final int clientCode;
    final String clientMessage;
    final String errorDomain;
    final int domainCode;
    final String domainMessage;
    final Throwable exception;

    DomiSDKError(Builder b) {
        this.clientCode = b.clientCode;
        this.clientMessage = b.clientMessage;
        this.errorDomain = b.errorDomain;
        this.domainCode = b.domainCode;
        this.domainMessage = b.domainMessage;
        this.exception = b.exception;
    }

    public static Builder newBuilder(int clientCode) {
        return new Builder(clientCode);
    }

    public int getClientCode() {
        return clientCode;
    }

    public String getClientMessage() {
        return clientMessage;
    }

    public String getErrorDomain() {
        return errorDomain;
    }

    public int getDomainCode() {
        return domainCode;
    }

    public String getDomainMessage() {
        return domainMessage;
    }

    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "DomiSDKError{clientCode=" + clientCode + ", clientMessage=" + clientMessage
                + ", errorDomain=" + errorDomain + ", domainCode=" + domainCode
                + ", domainMessage=" + domainMessage + ", exception=" + exception + "}";
    }

    /**
     * Its setters come under the several names the callers use: each group sets one field.
     */
    public static class Builder {
        int clientCode;
        String clientMessage = "";
        String errorDomain = "";
        int domainCode;
        String domainMessage = "";
        Throwable exception;

        public Builder(int clientCode) {
            this.clientCode = clientCode;
        }

        // client message: the first one given; a second one (the server's text after the
        // client's key) is the domain message
        public Builder setMessage(String message) {
            if (clientMessage == null || clientMessage.isEmpty()) {
                this.clientMessage = message;
            } else {
                this.domainMessage = message;
            }
            return this;
        }

        public Builder message(String message) {
            return setMessage(message);
        }

        public Builder reason(String message) {
            return setMessage(message);
        }

        public Builder setReason(String message) {
            return setMessage(message);
        }

        public Builder errorKey(String message) {
            return setMessage(message);
        }

        public Builder description(String message) {
            return setMessage(message);
        }

        public Builder withMessage(String message) {
            return setMessage(message);
        }

        public Builder a(String message) {
            return setMessage(message);
        }

        // domain
        public Builder setDomain(String domain) {
            this.errorDomain = domain;
            return this;
        }

        public Builder domain(String domain) {
            return setDomain(domain);
        }

        public Builder option(String domain) {
            return setDomain(domain);
        }

        public Builder c(String domain) {
            return setDomain(domain);
        }

        // domain code
        public Builder setSubCode(int code) {
            this.domainCode = code;
            return this;
        }

        public Builder subCode(int code) {
            return setSubCode(code);
        }

        public Builder underlyingCode(int code) {
            return setSubCode(code);
        }

        public Builder setUnderlyingCode(int code) {
            return setSubCode(code);
        }

        public Builder errorCode(int code) {
            return setSubCode(code);
        }

        public Builder rawCode(int code) {
            return setSubCode(code);
        }

        public Builder domainCode(int code) {
            return setSubCode(code);
        }

        public Builder setPlatformCode(int code) {
            return setSubCode(code);
        }

        public Builder setCode(int code) {
            return setSubCode(code);
        }

        public Builder a(int code) {
            return setSubCode(code);
        }

        // domain message
        public Builder setDetail(String message) {
            this.domainMessage = message;
            return this;
        }

        public Builder detail(String message) {
            return setDetail(message);
        }

        public Builder setSubMessage(String message) {
            return setDetail(message);
        }

        public Builder underlyingMessage(String message) {
            return setDetail(message);
        }

        public Builder finishInfo(String message) {
            return setDetail(message);
        }

        public Builder b(String message) {
            return setDetail(message);
        }

        // exception
        public Builder setCause(Throwable cause) {
            this.exception = cause;
            return this;
        }

        public Builder cause(Throwable cause) {
            return setCause(cause);
        }

        public Builder setThrowable(Throwable cause) {
            return setCause(cause);
        }

        public Builder setException(Throwable cause) {
            return setCause(cause);
        }

        public Builder errorMessage(Throwable cause) {
            return setCause(cause);
        }

        public Builder a(Throwable cause) {
            return setCause(cause);
        }

        public DomiSDKError build() {
            return new DomiSDKError(this);
        }

        public DomiSDKError a() {
            return build();
        }
    }
}
