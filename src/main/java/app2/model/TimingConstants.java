package app2.model;

/** Marks the XMI exporters of a timing diagram's elements (time units, frames, instances, messages). */
public interface TimingConstants {
}
